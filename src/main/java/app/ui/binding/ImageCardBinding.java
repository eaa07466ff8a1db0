package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one ImageView under a ConstraintLayout root; getRoot returns that root, not the image.
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    /** The image under the name the redemption rules dialog reads it by. */
    @NonNull
    public final ImageView iv;

    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
        this.iv = this.imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
