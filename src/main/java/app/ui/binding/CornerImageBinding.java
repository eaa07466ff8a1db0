/*
 * Exposes a ConstraintLayout root through ViewBinding: the root is the only field, it is set once
 * in the constructor, and getRoot returns that same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public CornerImageBinding(@NonNull ConstraintLayout root, @NonNull LitCornerImageView cornerImage, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
