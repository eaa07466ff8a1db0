/*
 * Binds a user row: a ConstraintLayout root with an action image, an avatar view, a nested gender
 * section binding, an online image, and name and description texts. bind checks eight ids in order
 * inside a labelled block and turns the gender child into its own binding. On any miss it breaks
 * out, so one NullPointerException names the failing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class UserItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView actionBtn;

    @NonNull
    public final OfoAvatarView avatar;

    /**
     * This is a nested binding, not a View; its root is the child with id gender.
     */
    @NonNull
    public final GenderAgeBinding gender;

    @NonNull
    public final ImageView ivOnline;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    public UserItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionBtn,
                           @NonNull OfoAvatarView avatar, @NonNull GenderAgeBinding gender,
                           @NonNull ImageView ivOnline, @NonNull TextView tvDesc,
                           @NonNull TextView tvName) {
        this.root = root;
        this.actionBtn = actionBtn;
        this.avatar = avatar;
        this.gender = gender;
        this.ivOnline = ivOnline;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static UserItemBinding bind(@NonNull View view) {
        int id;
        // A missing required child breaks out with its id for the error below.
        missingId:
        {
            // id tracks the lookup in progress, so a miss leaves id at that child's id for the
            // message. For example, with tv_desc absent, id is R.id.tv_desc.
            id = R.id.action_btn;
            ImageView actionBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_btn);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.avatar;
            OfoAvatarView avatar = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.gender;
            View gender = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gender);
            if (gender == null) {
                break missingId;
            }
            // Binds the gender child's own subviews. Anything that bind throws leaves this method
            // at once, before the later ids are checked.
            GenderAgeBinding binding_gender = GenderAgeBinding.bind(gender);

            // iv_bubble and ll_online must be present for bind to return, and a miss reports their
            // id like the others.
            id = R.id.iv_bubble;
            ImageView ivBubble = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_bubble);
            if (ivBubble == null) {
                break missingId;
            }

            id = R.id.iv_online;
            ImageView ivOnline = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_online);
            if (ivOnline == null) {
                break missingId;
            }

            id = R.id.ll_online;
            LinearLayout llOnline = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ll_online);
            if (llOnline == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // The root cast comes last, after every lookup has passed, so a root of another type
            // throws ClassCastException here.
            return new UserItemBinding((ConstraintLayout) view, actionBtn, avatar, binding_gender,
                    ivOnline, tvDesc, tvName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
