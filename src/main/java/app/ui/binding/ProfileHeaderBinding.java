/*
 * Holds a header with an avatar image, close and more icons, and a title and a subtitle under a
 * ConstraintLayout root. Every view is stored as passed, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * closeIcon and moreIcon share a type, as do titleText and subtitleText. A swapped pair of
     * arguments therefore compiles and silently exchanges the two fields.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView moreIcon,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = rootView;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.moreIcon = moreIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
