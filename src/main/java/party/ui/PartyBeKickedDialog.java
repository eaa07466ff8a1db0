/*
 * Dialog telling the user an admin removed them from the party. show runs LeavePartyRunnable on
 * the main thread and then posts ShowKickDialogRunnable 300 ms later, which builds this dialog
 * with from and exitParty arguments. onCreateView binds the layout's three text views by id, and
 * onViewCreated sets the message, wires the close button and records an impression event.
 */
package party.ui;

import app.base.ext.BaseDialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;
import com.sylabex.compat.BaseActivity;
import com.sylabex.party.PartyChatActivity;

import app.core2.ThreadUtils;
import app.party.PartyChatManager;
import app.party.PartySession;
import app.ui.binding.TextPairBinding;
import androidx.viewbinding.ViewBindings;
import analytics.GAEvent;

public class PartyBeKickedDialog extends BaseDialogFragment {
    public TextPairBinding binding;

    /**
     * str becomes the dialog's from argument through ShowKickDialogRunnable.
     */
    public static void show(BaseActivity baseActivity, String str) {
        LeavePartyRunnable leavePartyRunnable = new LeavePartyRunnable(baseActivity);
        ThreadUtils.Dispatcher dispatcher = ThreadUtils.dispatcher;
        dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(leavePartyRunnable);
        // The 300 ms delay keeps the dialog from being created until after the leave step has been
        // run or queued.
        ThreadUtils.mainHandler.postDelayed(new ShowKickDialogRunnable(str), 300L);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_party_be_kick, null, false);
        // missingId tracks which id is being checked, so the exception names the first view that
        // is absent; for example, with cancel present but kick_content missing, the message names
        // kick_content.
        int missingId = R.id.cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cancel);
        if (textView != null) {
            missingId = R.id.kick_content;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.kick_content);
            if (textView2 != null) {
                missingId = R.id.kick_title;
                // kick_title is only required to exist; it is not passed into the binding.
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.kick_title)) != null) {
                    this.binding = new TextPairBinding((LinearLayout) inflate, textView, textView2);
                    return (LinearLayout) inflate;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getArguments().getString("from", "");
        // The message comes from a fixed string resource.
        this.binding.secondText.setText(getString(R.string.admin_removed_you_from_room_chat));
        this.binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PartyBeKickedDialog partyBeKickedDialog = PartyBeKickedDialog.this;
                partyBeKickedDialog.dismiss();
                // Arguments can be null when the dialog is created outside show, so they are
                // checked first. The release uses code 2, the same code LeavePartyRunnable uses.
                if (partyBeKickedDialog.getArguments() != null && partyBeKickedDialog.getArguments().getBoolean("exitParty", false)) {
                    PartySession partySession = PartyChatManager.getInstance().session;
                    if (partySession != null) {
                        PartyChatManager.getInstance().releaseSession(partySession, 2);
                        if (partyBeKickedDialog.getActivity() instanceof PartyChatActivity) {
                            // Only PartyChatActivity is finished; any other host activity stays
                            // open.
                            partyBeKickedDialog.getActivity().finish();
                        }
                    }
                }
            }
        });
        // Sent on every onViewCreated, so recreating the view records another impression.
        GAEvent event = new GAEvent("impr");
        event.putString("page_name", "party_room");
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "be_removed", "campaign", "party");
    }
}
