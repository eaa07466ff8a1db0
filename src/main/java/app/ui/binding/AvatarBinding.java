/*
 * Wraps the row's views. The inflate overloads always inflate without attaching and then add the
 * root to the parent themselves when asked, then hand the root to bind. bind looks up each child
 * in a fixed order inside a labeled block, and the first null lookup breaks out to the throw at
 * the end. The gender_view child is not stored directly but wrapped in its own GenderAgeBinding.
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
import com.sylabex.party.FrameAvatarView;

/**
 * One room of the party search results (view_search_result_room_item): the host avatar, room name and id,
 * online count, the host's gender and age, the active animation and the follow mark.
 */
public final class AvatarBinding implements ViewBinding {
    /**
     * The row's top-level layout, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameAvatarView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tvRoomId;

    @NonNull
    public final TextView online;

    /**
     * Nested binding for the gender_view child; its inner views are reached through this rather
     * than through fields here.
     */
    @NonNull
    public final GenderAgeBinding genderView;

    @NonNull
    public final ImageView anim;

    @NonNull
    public final ImageView animInactive;

    @NonNull
    public final ImageView follow;

    public AvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameAvatarView avatar,
            @NonNull TextView content,
            @NonNull TextView tvRoomId,
            @NonNull TextView online,
            @NonNull GenderAgeBinding genderView,
            @NonNull ImageView anim,
            @NonNull ImageView animInactive,
            @NonNull ImageView follow) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.tvRoomId = tvRoomId;
        this.online = online;
        this.genderView = genderView;
        this.anim = anim;
        this.animInactive = animInactive;
        this.follow = follow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the row is inflated with no parent to take layout params
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row's own root rather than
        // the parent, which the ConstraintLayout cast in bind relies on.
        View root = inflater.inflate(R.layout.view_search_result_room_item, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the missing view; for
        // example, if avatar is found but content is not, id is R.id.content when the throw runs.
        int id;
        missingId: {
            id = R.id.avatar;
            FrameAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_room_id;
            TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            id = R.id.online;
            TextView online = ViewBindings.findChildViewById(rootView, id);
            if (online == null) {
                break missingId;
            }

            id = R.id.gender_view;
            View genderViewView = ViewBindings.findChildViewById(rootView, id);
            if (genderViewView == null) {
                break missingId;
            }
            // The nested binding is built as soon as gender_view is found, before anim and the
            // later ids are checked.
            GenderAgeBinding genderView = GenderAgeBinding.bind(genderViewView);

            id = R.id.anim;
            ImageView anim = ViewBindings.findChildViewById(rootView, id);
            if (anim == null) {
                break missingId;
            }

            id = R.id.anim_inactive;
            ImageView animInactive = ViewBindings.findChildViewById(rootView, id);
            if (animInactive == null) {
                break missingId;
            }

            id = R.id.follow;
            ImageView follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new AvatarBinding((ConstraintLayout) rootView, avatar, content, tvRoomId, online, genderView, anim, animInactive, follow);
        }
        // Runs only after a break out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
