/*
 * Satisfies ViewBinding for a layout that needs no child references: the constructor keeps the
 * given ConstraintLayout, and getRoot returns that same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is its {@link ConstraintLayout} root.
 */
public final class PlainRootBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public PlainRootBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
