/*
 * Holds a text view and a libpag PAGView under a ConstraintLayout root, all passed to the
 * constructor with no lookup; getRoot returns that root for attaching the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class PagTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public final PAGView pag;

    public PagTextBinding(
            @NonNull ConstraintLayout root, @NonNull TextView text, @NonNull PAGView pag) {
        this.root = root;
        this.text = text;
        this.pag = pag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
