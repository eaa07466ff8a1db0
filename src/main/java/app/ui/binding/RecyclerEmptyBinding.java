/*
 * Pairs a RecyclerView with an empty-state text under a ConstraintLayout root; switching between
 * them, for example by visibility, is up to the caller, since the binding only stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView emptyText;

    public RecyclerEmptyBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recycler,
            @NonNull TextView emptyText) {
        this.root = root;
        this.recycler = recycler;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
