/*
 * Non-cancelable dialog telling the user the party has ended. It leaves the party when the user
 * taps the button or, if no tap comes, 5 seconds after the view is created. Both paths call
 * finishParty, which finishes PartyChatActivity, releases the session with code 3 and dismisses.
 * The delayed leave lives on handler and is cleared on tap and in onDestroyView.
 */
package party.ui;

import app.base.ext.BaseDialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;
import com.sylabex.party.PartyChatActivity;

import app.party.PartyChatManager;
import app.party.PartySession;
import app.ui.binding.LinearTextBinding;
import androidx.viewbinding.ViewBindings;

public class PartyOverDialog extends BaseDialogFragment {
    public LinearTextBinding binding;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the dialog, so the
     * auto-leave runnable runs there.
     */
    public final Handler handler = new Handler();

    public static void finishParty(PartyOverDialog partyOverDialog) {
        // Only a PartyChatActivity host is finished; the session is released whatever the host is.
        if (partyOverDialog.getActivity() instanceof PartyChatActivity) {
            partyOverDialog.getActivity().finish();
        }
        PartySession partySession = PartyChatManager.getInstance().session;
        if (partySession != null) {
            PartyChatManager.getInstance().releaseSession(partySession, 3);
        }
        partyOverDialog.dismiss();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_party_is_over, null, false);
        // missingId follows the lookup order, so the exception names the first absent view, for
        // example kick_title when cancel and kick_content exist.
        int missingId = R.id.cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cancel);
        if (textView != null) {
            missingId = R.id.kick_content;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.kick_content);
            if (textView2 != null) {
                missingId = R.id.kick_title;
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.kick_title)) != null) {
                    this.binding = new LinearTextBinding((LinearLayout) inflate, textView, textView2);
                    return (LinearLayout) inflate;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Pending callbacks are dropped before the view goes away, so the 5 second auto-leave
        // cannot fire on a destroyed view.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Back presses and outside taps cannot close the dialog, which leaves only the button and
        // the timer.
        setCancelable(false);
        // content is optional; without it the layout's own text stays in place.
        if (getArguments() != null && getArguments().containsKey("content")) {
            this.binding.value.setText(getArguments().getString("content"));
        }
        this.binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PartyOverDialog.finishParty(PartyOverDialog.this);
                // Cancels the pending auto-leave so finishParty is not run a second time.
                PartyOverDialog.this.handler.removeCallbacksAndMessages(null);
            }
        });
        // leave the party automatically after 5 seconds
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PartyOverDialog.finishParty(PartyOverDialog.this);
            }
        }, 5000L);
    }
}
