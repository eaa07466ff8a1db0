/*
 * Pairs a LinearLayout root with one list view. The constructor stores both in final fields,
 * getRoot returns the root, and the caller supplies views already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

public final class LinearListBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final OfoListView listView;

    public LinearListBinding2(@NonNull LinearLayout rootView,
                               @NonNull OfoListView listView) {
        this.root = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
