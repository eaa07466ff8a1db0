/*
 * Carries a cover image, a badge icon and two text lines under a ConstraintLayout root, all given
 * by the caller through the constructor, and exposes two of them again through getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class CornerCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LitCornerImageView cover;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public CornerCoverBinding(
            @NonNull ConstraintLayout root,
            @NonNull LitCornerImageView cover,
            @NonNull ImageView badgeIcon,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.cover = cover;
        this.badgeIcon = badgeIcon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The views under the names PartySendSuitConfirmDialog reads them by. */
    @NonNull
    public LitCornerImageView getIvClose() {
        // Returns the cover field, so the image called IvClose here is the LitCornerImageView held
        // as cover.
        return cover;
    }

    /**
     * getIvIcon returns the same badgeIcon object, so changes made through either name act on one
     * view.
     */
    @NonNull
    public ImageView getIvIcon() {
        return badgeIcon;
    }
}
