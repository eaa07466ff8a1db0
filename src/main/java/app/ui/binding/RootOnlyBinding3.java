/*
 * Wraps a single ConstraintLayout root with no child views kept; getRoot returns the root as given
 * to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding3 implements ViewBinding {
    public final ConstraintLayout root;

    public RootOnlyBinding3(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
