package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * includedHeader is a nested binding, not a view. Reach its views through that binding.
 */
public final class ProfileCardBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView badge;
    public final TextView bio;
    public final LitCornerImageView cornerImage;
    public final ConstraintLayout container;
    public final AppCompatImageView avatarIcon;
    public final TextView footerText;
    public final IncludedHeaderBinding includedHeader;
    public final ConstraintLayout infoContainer;
    public final TextView level;
    public final AppCompatImageView moreIcon;
    public final TextView name;
    public final TextView subtitle;
    public final LinearLayout tagLayout;
    public final TextView tagText;
    public final View divider;

    /**
     * The parameter order differs from the field order. For example, divider is passed fifth but
     * declared last. Several TextViews and two AppCompatImageViews share types, so swapped
     * arguments still compile.
     */
    public ProfileCardBinding2(ConstraintLayout root, TextView badge, TextView bio, ConstraintLayout container, View divider, LitCornerImageView cornerImage, IncludedHeaderBinding includedHeader, TextView footerText, AppCompatImageView avatarIcon, ConstraintLayout infoContainer, TextView level, LinearLayout tagLayout, TextView tagText, AppCompatImageView moreIcon, TextView name, TextView subtitle) {
        this.root = root;
        this.badge = badge;
        this.bio = bio;
        this.cornerImage = cornerImage;
        this.container = container;
        this.avatarIcon = avatarIcon;
        this.footerText = footerText;
        this.includedHeader = includedHeader;
        this.infoContainer = infoContainer;
        this.level = level;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.moreIcon = moreIcon;
        // name and subtitle are both TextView and arrive as the last two parameters.
        this.name = name;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
