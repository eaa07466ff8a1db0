/*
 * Wraps a ConstraintLayout as a ViewBinding root. The constructor also takes a TextView but stores
 * only the layout, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public SimpleTextBinding3(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
