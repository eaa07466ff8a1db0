/*
 * Holds a root ConstraintLayout with an AppCompatTextView and a plain View named dividerView;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextDividerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final View dividerView;

    /**
     * Stores the three references as passed; dividerView accepts any View subclass.
     */
    public TextDividerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.textView = textView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
