/*
 * Holds two TextViews and their ConstraintLayout root; the constructor takes the texts first and
 * the root last, stores each once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * firstText and secondText are both TextView, so swapping them compiles and exchanges which
     * view each field names.
     */
    public TwoTextBinding3(TextView firstText, TextView secondText, ConstraintLayout root) {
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
