/*
 * Pairs a ConstraintLayout root with a PAGView stored once by the constructor; getRoot returns the
 * root so the whole tree, animation view included, can be attached.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class PagViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PAGView pagView;

    public PagViewBinding(ConstraintLayout root, PAGView pagView) {
        this.root = root;
        this.pagView = pagView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
