/*
 * Wraps the avatar review layout in typed fields, so the dialog code reaches its two avatar views,
 * the next text and the close image without lookups. inflate inflates dialog_avatar_review and
 * hands the result to bind. bind finds each child in a fixed order and stops at the first absent
 * one. The root must be a ConstraintLayout for the final cast to pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

/**
 * Binding of the AI avatar review (dialog_avatar_review): the photo it was made from, the made avatar,
 * the next button and the close button.
 */
public final class AvatarPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final OfoAvatarView avatarFrom;

    @NonNull
    public final OfoAvatarView avatarTo;

    /** The right-hand avatar under the name the profile click dispatcher reads it by. */
    @NonNull
    public final OfoAvatarView avatarRight;

    @NonNull
    public final TextView next;

    @NonNull
    public final ImageView ivClose;

    public AvatarPairBinding(@NonNull ConstraintLayout rootView,
            @NonNull OfoAvatarView avatarFrom,
            @NonNull OfoAvatarView avatarTo,
            @NonNull TextView next,
            @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.avatarFrom = avatarFrom;
        this.avatarTo = avatarTo;
        // avatarRight is the same object as avatarTo, not a separate view, so anything set through
        // either name reaches one view.
        this.avatarRight = this.avatarTo;
        this.next = next;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes in the XML are not applied.
     */
    @NonNull
    public static AvatarPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The parent is still passed with attachToRoot false so the root gets layout params
        // generated by that parent. Attaching separately below keeps root as the inflated view,
        // because inflate returns the parent instead when it attaches.
        View root = inflater.inflate(R.layout.dialog_avatar_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static AvatarPairBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the view that was
        // not found. For example, if next is absent, id holds the next id and the message ends
        // with that id's resource name.
        missingId: {
            id = R.id.avatar_from;
            OfoAvatarView avatarFrom = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrom == null) {
                break missingId;
            }

            id = R.id.avatar_to;
            OfoAvatarView avatarTo = ViewBindings.findChildViewById(rootView, id);
            if (avatarTo == null) {
                break missingId;
            }

            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new AvatarPairBinding((ConstraintLayout) rootView, avatarFrom, avatarTo, next, ivClose);
        }
        // getResourceName returns the full package:type/entry form, which ends up in the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
