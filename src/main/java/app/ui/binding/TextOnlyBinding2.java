/*
 * Pairs a ConstraintLayout root with one TextView, both stored once by the constructor in
 * root-then-text order; getRoot returns the root so the whole tree can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView text;

    public TextOnlyBinding2(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
