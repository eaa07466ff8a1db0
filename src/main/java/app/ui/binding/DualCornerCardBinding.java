/*
 * Wraps a card with two corner images and two texts, and keeps only its ConstraintLayout root for
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class DualCornerCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Argument order is root, left image, right image, name, date, and nothing but the root is
     * stored.
     */
    public DualCornerCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LitCornerImageView leftCornerImage,
            @NonNull LitCornerImageView rightCornerImage, @NonNull TextView nameText,
            @NonNull TextView dateText) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
