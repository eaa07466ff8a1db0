/*
 * Collects the views of a control row under an InCallView root: three avatar-style buttons, two
 * labels and a spacer. bind walks the ids in a fixed order inside a labelled block, breaking out
 * with the failing id so one NullPointerException names it, and then builds the binding.
 * getSpeakerButton and getSpeakerLabel return the louder pair under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.third.voice.view.InCallView;

/**
 * In-call control row: cancel, louder and speak buttons with their labels.
 */
public final class InCallControlsBinding implements ViewBinding {

    @NonNull
    public final InCallView root;

    /** The root under the name the call screen reads it by. */
    @NonNull
    public final InCallView rootView;

    @NonNull
    public final OfoAvatarView cancelButton;

    @NonNull
    public final OfoAvatarView louderButton;

    @NonNull
    public final TextView louderText;

    @NonNull
    public final View spaceView;

    @NonNull
    public final OfoAvatarView speakButton;

    @NonNull
    public final TextView speakText;

    public InCallControlsBinding(@NonNull InCallView root, @NonNull OfoAvatarView cancelButton,
                                 @NonNull OfoAvatarView louderButton, @NonNull TextView louderText,
                                 @NonNull View spaceView, @NonNull OfoAvatarView speakButton,
                                 @NonNull TextView speakText) {
        this.root = root;
        // rootView is the same object as root, so either name reaches the InCallView.
        this.rootView = root;
        this.cancelButton = cancelButton;
        this.louderButton = louderButton;
        this.louderText = louderText;
        this.spaceView = spaceView;
        this.speakButton = speakButton;
        this.speakText = speakText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static InCallControlsBinding bind(@NonNull View view) {
        int id;
        // A missing required child breaks out with its id for the error below.
        missingId:
        {
            // Each lookup first records its id, and on a miss the break leaves that id for the
            // exception. For example, a missing louder_text reports R.id.louder_text.
            id = R.id.cancel;
            OfoAvatarView cancelButton = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cancel);
            if (cancelButton == null) {
                break missingId;
            }

            // cancel_text must be found for bind to succeed, and a miss reports its id like any
            // other child.
            id = R.id.cancel_text;
            TextView cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cancel_text);
            if (cancelText == null) {
                break missingId;
            }

            // The cast sits after the first two lookups, so a root of the wrong type throws
            // ClassCastException only once cancel and cancel_text are found.
            InCallView root = (InCallView) view;

            id = R.id.louder;
            OfoAvatarView louderButton = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.louder);
            if (louderButton == null) {
                break missingId;
            }

            id = R.id.louder_text;
            TextView louderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.louder_text);
            if (louderText == null) {
                break missingId;
            }

            id = R.id.space;
            // The spacer is looked up as a plain View, so any widget type with this id satisfies
            // the check.
            View spaceView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.space);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.speak;
            OfoAvatarView speakButton = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.speak);
            if (speakButton == null) {
                break missingId;
            }

            id = R.id.speak_text;
            TextView speakText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.speak_text);
            if (speakText == null) {
                break missingId;
            }

            // Argument order follows the constructor: root, the cancel button, the louder pair,
            // the spacer, then the speak pair.
            return new InCallControlsBinding(root, cancelButton, louderButton, louderText,
                    spaceView, speakButton, speakText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /** The loudspeaker button and its label (louder, louder_text) under the names its click reads. */
    @NonNull
    public OfoAvatarView getSpeakerButton() {
        return louderButton;
    }

    @NonNull
    public TextView getSpeakerLabel() {
        return louderText;
    }
}
