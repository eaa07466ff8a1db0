/*
 * Inflates or binds a card with a single image under a ConstraintLayout root. inflate creates the
 * layout and hands it to bind, which checks that the image exists. The image is held under two
 * field names that point to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
        // iv copies the final field rather than the parameter. This line must therefore stay after
        // the imageView assignment, because reading this.imageView before it is assigned does not
        // compile.
        this.iv = this.imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates the redemption rules card (R.layout.dialog_redemption_rules). */
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Equal to passing a null parent and false, so the card is inflated detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so its LayoutParams are applied to the root. Attachment is left
        // false so that the root is added by hand below, if at all.
        View root = inflater.inflate(com.sylabex.app.R.layout.dialog_redemption_rules, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the id when the image is missing. */
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // The id is looked up once and named directly in the message, so no separate id variable
        // is kept.
        ImageView iv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.iv);
        if (iv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(com.sylabex.app.R.id.iv));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ImageCardBinding((ConstraintLayout) rootView, iv);
    }
}
