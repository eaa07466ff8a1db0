/*
 * Wraps a ConstraintLayout root and one TextView; getTitle returns that same TextView under a
 * second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView text;

    /**
     * Text first, root second; the two types differ, so passing them in swapped positions does not
     * compile.
     */
    public TextLayoutBinding(TextView text, ConstraintLayout root) {
        this.root = root;
        this.text = text;
    }

    /** The text under the name the voice call window uses. */
    public TextView getTitle() {
        return text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
