/*
 * Pairs a ConstraintLayout root with one label TextView. The constructor stores both and getRoot
 * returns the root; no id lookup is done here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLabelBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout root;

    public ConstraintLabelBinding(@NonNull ConstraintLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
