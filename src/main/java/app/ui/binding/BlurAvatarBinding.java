/*
 * Keeps a ConstraintLayout root and its blur image, avatar image and name text as final references
 * that the constructor sets once, and getRoot returns that root; the class looks nothing up, so
 * callers must pass views already found in a matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.view.BlurImageView;

public final class BlurAvatarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BlurImageView blurImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    public BlurAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull BlurImageView blurImage, @NonNull ImageView avatarImage, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.blurImage = blurImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout given to the constructor, typed as View for the
        // ViewBinding contract.
        return rootLayout;
    }
}
