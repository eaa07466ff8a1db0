/*
 * Keeps only the ConstraintLayout root of a card that has a corner image and two texts, and hands
 * it back from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments follow the order root, corner image, title, subtitle, and only the root is stored.
     */
    public CornerImageCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LitCornerImageView cornerImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
