/*
 * Holds an OfoListView and its LinearLayout root as a ViewBinding; the caller passes both, the
 * constructor stores them unchecked, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final OfoListView listView;

    @NonNull
    public final LinearLayout root;

    public ListBinding(@NonNull LinearLayout linearLayout, @NonNull OfoListView ofoListView) {
        this.root = linearLayout;
        this.listView = ofoListView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
