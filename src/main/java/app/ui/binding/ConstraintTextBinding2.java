/*
 * Wraps a ConstraintLayout root and a single TextView in final fields set by the constructor.
 * getRoot hands back the root, and finding the views is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public ConstraintTextBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView) {
        this.root = rootView;
        this.text = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
