/*
 * Wraps the vote time picker sheet's root, its picker frame and two text buttons. bind looks up
 * each of the three ids under the given root and throws if any is absent. Only after that does it
 * look them up again to cast and store them; the constructor can also be called directly with
 * views already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/** The vote time picker sheet (R.layout.dialog_party_select_vote_time): the picker frame and two buttons. */
public final class DialogPartySelectVoteTimeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout contentFrame;
    public final TextView primaryText;
    public final TextView secondaryText;

    public DialogPartySelectVoteTimeBinding(ConstraintLayout root, FrameLayout frame, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.contentFrame = frame;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static DialogPartySelectVoteTimeBinding bind(@NonNull View rootView) {
        // This order decides which missing id is reported: if both primary_text and secondary_text
        // are absent, the message names primary_text.
        int[] ids = {R.id.content_frame, R.id.primary_text, R.id.secondary_text};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Each id is looked up a second time here after the check; a cast throws
        // ClassCastException if the layout uses another view type under that id.
        return new DialogPartySelectVoteTimeBinding((ConstraintLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.content_frame),
                (TextView) rootView.findViewById(R.id.primary_text),
                (TextView) rootView.findViewById(R.id.secondary_text));
    }
}
