/*
 * Binds the view_avatar_frame layout, which has a FrameLayout root, to its one child, the framed
 * avatar view. inflate builds the layout and passes the root to bind. bind requires the avatar id
 * and throws NullPointerException naming it when it is absent. AvatarResultBinding also calls bind
 * directly on its included frame view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

/**
 * The framed avatar of a chat row (an included view_avatar_frame).
 */
public final class AvatarFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameAvatarView avatar;

    public AvatarFrameBinding(@NonNull FrameLayout rootView,
            @NonNull FrameAvatarView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflated unattached, so the layout root, not the parent, comes back for bind.
        View root = inflater.inflate(R.layout.view_avatar_frame, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static AvatarFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup, so the throw after the block can name the view that was
            // not found.
            id = R.id.avatar;
            FrameAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed in is not a FrameLayout.
            return new AvatarFrameBinding((FrameLayout) rootView, avatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
