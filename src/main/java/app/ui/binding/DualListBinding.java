/*
 * Holds two list views, with the top list serving as the root. getRoot and getListView both return
 * listTop, so listBottom is reachable only through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

public final class DualListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final OfoListView listTop;

    @NonNull
    public final OfoListView listBottom;

    public DualListBinding(
            @NonNull OfoListView listTop,
            @NonNull OfoListView listBottom
                          ) {
        this.listTop = listTop;
        this.listBottom = listBottom;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return listTop;
    }

    /** The list (listTop) under the name the request list callbacks read. */
    @NonNull
    public OfoListView getListView() {
        return listTop;
    }
}
