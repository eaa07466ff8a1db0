package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * Holds one ImageView under a ConstraintLayout root; getRoot returns that root, not the image.
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    /** The image under the name the redemption rules dialog reads. */
    @NonNull
    public final ImageView iv;

    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
        this.iv = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_redemption_rules, null, false));
    }

    /** The image must be present; a missing one throws NullPointerException naming it. */
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        int id = R.id.iv;
        ImageView iv = ViewBindings.findChildViewById(rootView, id);
        if (iv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageCardBinding((ConstraintLayout) rootView, iv);
    }
}
