/*
 * Holds typed references to a label, an EditText input and a divider under a ConstraintLayout
 * root. The caller supplies all four views in constructor order, root first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final EditText input;

    @NonNull
    public final View divider;

    public EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull EditText input, @NonNull View divider) {
        this.rootView = rootView;
        this.label = label;
        this.input = input;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
