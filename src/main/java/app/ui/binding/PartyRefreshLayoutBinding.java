/*
 * Wraps a single list view that is itself the root. The constructor stores it and getRoot returns
 * it, with no child views to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

public final class PartyRefreshLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final OfoListView root;

    public PartyRefreshLayoutBinding(
            @NonNull OfoListView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
