/*
 * Pairs a LinearLayout root with a LinearLayout content view, both given by the caller, and
 * exposes content again through getFooterLl.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    public DualContentBinding(@NonNull LinearLayout root, @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The footer content (footer_ll) under the name the visitors page reads. */
    @NonNull
    public LinearLayout getFooterLl() {
        // Returns the same content object; no new lookup is done.
        return content;
    }
}
