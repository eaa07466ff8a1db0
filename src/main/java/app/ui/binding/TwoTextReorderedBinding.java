/*
 * Holds two TextViews and their ConstraintLayout root, taking the texts before the root in the
 * constructor; each is stored once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextReorderedBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * The root comes last; swapping the two texts compiles, since both are TextView, and exchanges
     * which view each field holds.
     */
    public TwoTextReorderedBinding(TextView firstText, TextView secondText, ConstraintLayout root) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
