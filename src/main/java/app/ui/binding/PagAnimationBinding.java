/*
 * Holds a ConstraintLayout root with a libpag PAGView for animation and a TextView, all final and
 * set once in the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class PagAnimationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PAGView animation;

    @NonNull
    public final TextView text;

    /**
     * The text view comes before the animation view in the parameters, the reverse of the field
     * order.
     */
    public PagAnimationBinding(@NonNull ConstraintLayout root, @NonNull TextView text,
                               @NonNull PAGView animation) {
        this.root = root;
        this.text = text;
        this.animation = animation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
