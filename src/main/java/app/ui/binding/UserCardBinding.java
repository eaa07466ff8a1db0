/*
 * Holds a user card under a ConstraintLayout root: avatar, cover and frame images, level and
 * wealth icons, and name, age and info texts. Every view is stored as passed, getRoot returns the
 * root, and nothing is looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class UserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LitCornerImageView coverImage;

    @NonNull
    public final LitCornerImageView frameImage;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final WealthLevelIconView wealthIcon;

    /**
     * coverImage and frameImage are both LitCornerImageView, and nameText, ageText and infoText
     * are all TextView. Within each group, argument order alone decides which field gets which
     * view.
     */
    public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
            @NonNull LitCornerImageView coverImage, @NonNull LitCornerImageView frameImage,
            @NonNull LevelIconView levelIcon, @NonNull TextView nameText,
            @NonNull TextView ageText, @NonNull TextView infoText,
            @NonNull WealthLevelIconView wealthIcon) {
        this.root = rootView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.levelIcon = levelIcon;
        this.nameText = nameText;
        this.ageText = ageText;
        this.infoText = infoText;
        this.wealthIcon = wealthIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
