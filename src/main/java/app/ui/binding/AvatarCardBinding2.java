package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * Seven references stored as given. image and badge are both ImageViews, and nameText and subtitle
 * are both TextViews, so the argument order decides the wiring.
 */
public final class AvatarCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final OfoAvatarView avatar;

    /**
     * inner is a nested AvatarBadgeBinding, not a View, and its views are reached through its
     * fields.
     */
    @NonNull
    public final GenderAgeBinding inner;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView ivOnline;

    public AvatarCardBinding2(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull OfoAvatarView avatar,
            @NonNull GenderAgeBinding inner,
            @NonNull ImageView badge,
            @NonNull TextView nameText,
            @NonNull TextView subtitle,
            @NonNull ImageView ivOnline) {
        this.root = root;
        this.image = image;
        this.avatar = avatar;
        this.inner = inner;
        this.badge = badge;
        this.nameText = nameText;
        this.subtitle = subtitle;
        this.ivOnline = ivOnline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static AvatarCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.avatar;
            OfoAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.gender_view;
            View innerView = ViewBindings.findChildViewById(rootView, id);
            if (innerView == null) {
                break missingId;
            }
            GenderAgeBinding inner = GenderAgeBinding.bind(innerView);

            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.iv_online;
            ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivOnline == null) {
                break missingId;
            }

            return new AvatarCardBinding2((ConstraintLayout) rootView, image, avatar, inner, badge, nameText, subtitle, ivOnline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
