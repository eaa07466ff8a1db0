/*
 * Pairs a LinearLayout root with an OfoListView as a ViewBinding; both come from the caller and
 * are stored as given. The @NonNull marks are lint hints only and are not checked at run time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListPageBinding2 implements ViewBinding {
    @NonNull
    public final OfoListView listView;

    @NonNull
    public final LinearLayout root;

    public ListPageBinding2(@NonNull LinearLayout linearLayout, @NonNull OfoListView ofoListView) {
        this.root = linearLayout;
        this.listView = ofoListView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
