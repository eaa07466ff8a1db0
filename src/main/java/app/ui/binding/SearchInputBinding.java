/*
 * Holds a search row with an input field and a cancel text under a ConstraintLayout root. All
 * views are stored as passed, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView cancelText;

    public SearchInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputField,
            @NonNull TextView cancelText) {
        this.root = rootView;
        this.inputField = inputField;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
