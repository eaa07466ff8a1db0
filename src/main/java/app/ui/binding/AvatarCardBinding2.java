package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBinding;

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
    public final AvatarBadgeBinding inner;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitle;

    public AvatarCardBinding2(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull OfoAvatarView avatar,
            @NonNull AvatarBadgeBinding inner,
            @NonNull ImageView badge,
            @NonNull TextView nameText,
            @NonNull TextView subtitle) {
        this.root = root;
        this.image = image;
        this.avatar = avatar;
        this.inner = inner;
        this.badge = badge;
        this.nameText = nameText;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
