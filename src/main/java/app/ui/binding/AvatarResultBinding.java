/*
 * Binds the avatar result message row, which has a ConstraintLayout root, to its result image and
 * to the included avatar frame; the frame is wrapped in its own AvatarFrameBinding. inflate
 * creates the row and passes the root to bind. bind finds content, then frame, and throws
 * NullPointerException naming the first id it cannot find. A frame that exists but lacks its
 * avatar child fails inside AvatarFrameBinding.bind, so that message names avatar, not frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * The avatar animation result row (view_party_avatar_result_message): the result image in the sender's
 * bubble and the sender's framed avatar.
 */
public final class AvatarResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView content;

    @NonNull
    public final AvatarFrameBinding frame;

    public AvatarResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView content,
            @NonNull AvatarFrameBinding frame) {
        this.rootView = rootView;
        this.content = content;
        this.frame = frame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Left unattached so the row's root is what bind receives; attaching follows by hand.
        View root = inflater.inflate(R.layout.view_party_avatar_result_message, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static AvatarResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            ImageView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.frame;
            // Found as a plain View because it is only handed on to AvatarFrameBinding.bind. That
            // method casts it to FrameLayout and looks up the avatar inside it.
            View frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }
            AvatarFrameBinding frame = AvatarFrameBinding.bind(frameView);

            return new AvatarResultBinding((ConstraintLayout) rootView, content, frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
