/*
 * Pairs a ConstraintLayout root with one TextView, exposed as titleText, in a ViewBinding. The
 * caller supplies both, getRoot returns the layout, and no lookup or null check happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout root;

    public TextItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.titleText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
