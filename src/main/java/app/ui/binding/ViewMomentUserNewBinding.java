/*
 * Binds a user row of a moment list: bind walks six ids in a fixed order, turns the gender_view
 * child into a nested GenderAgeBinding, and builds the binding only when every lookup succeeds.
 * The image under iv_online is stored twice, as badge and ivOnline, so both fields refer to one
 * view. The text under tv_desc fills nameText and the one under tv_nickname fills subtitle.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBinding;

public final class ViewMomentUserNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final OfoAvatarView avatar;

    /**
     * inner is a nested GenderAgeBinding, not a View, and its views are reached through its
     * fields.
     */
    @NonNull
    public final GenderAgeBinding inner;

    @NonNull
    public final ImageView badge;

    /** The badge beside the avatar, the online dot under the name the moment list reads it by. */
    @NonNull
    public final ImageView ivOnline;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitle;

    public ViewMomentUserNewBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull OfoAvatarView avatar,
            @NonNull GenderAgeBinding inner,
            @NonNull ImageView badge,
            @NonNull TextView nameText,
            @NonNull TextView subtitle) {
        this.root = root;
        this.image = image;
        this.avatar = avatar;
        this.inner = inner;
        this.badge = badge;
        // ivOnline copies badge, so this line must follow the badge assignment; Java rejects
        // reading the final field before it is assigned.
        this.ivOnline = this.badge;
        this.nameText = nameText;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Binds a row of R.layout.view_moment_user_new. Throws NullPointerException naming the first id
     * that is missing.
     */
    @NonNull
    public static ViewMomentUserNewBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress, so the final throw reports the first missing
        // one; for example, a row with iv_superlike, avatar and gender_view but no iv_online
        // throws naming iv_online, and the later texts are never searched.
        int id = R.id.iv_superlike;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.avatar;
            OfoAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.gender_view;
                // gender_view is looked up as a plain View and handed to GenderAgeBinding.bind,
                // which builds the nested binding from it before the remaining lookups run.
                View gender = ViewBindings.findChildViewById(rootView, id);
                if (gender != null) {
                    GenderAgeBinding inner = GenderAgeBinding.bind(gender);
                    id = R.id.iv_online;
                    ImageView badge = ViewBindings.findChildViewById(rootView, id);
                    if (badge != null) {
                        id = R.id.tv_desc;
                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.tv_nickname;
                            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                // The root cast needs a ConstraintLayout; by then all six children
                                // have been found.
                                return new ViewMomentUserNewBinding((ConstraintLayout) rootView, image, avatar, inner,
                                        badge, nameText, subtitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
