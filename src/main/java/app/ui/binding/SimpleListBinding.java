/*
 * Wraps a LinearLayout root and one OfoListView, both given to the constructor; getRoot returns
 * the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final OfoListView list;

    /**
     * Both views are stored as given, with no lookup or check.
     */
    public SimpleListBinding(@NonNull LinearLayout root, @NonNull OfoListView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
