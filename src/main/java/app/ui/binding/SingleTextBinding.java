/*
 * Holds one TextView under a ConstraintLayout root, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * The text view comes first and the root second. Because the two types differ, a call with the
     * arguments swapped does not compile.
     */
    public SingleTextBinding(@NonNull TextView textView, @NonNull ConstraintLayout root) {
        this.rootView = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
