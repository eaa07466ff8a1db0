/*
 * Wraps an input row under a ConstraintLayout root as a ViewBinding. The constructor takes seven
 * views and stores three of them: the root, the divider View and the TextView passed last, which
 * it keeps as hintText. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout root;

    public InputBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout inputLayout, @NonNull View view,
            @NonNull EditText editText, @NonNull ImageView maskIcon, @NonNull TextView tip) {
        this.root = constraintLayout;
        this.divider = view;
        this.hintText = tip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
