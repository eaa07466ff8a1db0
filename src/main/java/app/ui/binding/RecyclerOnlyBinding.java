/*
 * Builds and wraps a page holding a single RecyclerView. inflate creates the layout's tree
 * detached from any parent and passes its root to bind. bind finds the list by id, throws if it is
 * absent, and stores the root and the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class RecyclerOnlyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rv;

    public RecyclerOnlyBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.rv = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates the single-list page (fragment_recycler_only) and binds it.
     */
    @NonNull
    public static RecyclerOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and a false attach flag give a detached tree that the caller adds to a
        // container itself.
        return bind(inflater.inflate(R.layout.fragment_recycler_only, null, false));
    }

    /**
     * The list must be present under R.id.rv; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static RecyclerOnlyBinding bind(@NonNull View rootView) {
        // The found view is kept and used directly, so the list is looked up only once.
        RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
        if (rv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to ConstraintLayout; a layout with another root type throws
        // ClassCastException here.
        return new RecyclerOnlyBinding((ConstraintLayout) rootView, rv);
    }
}
