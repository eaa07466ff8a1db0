/*
 * Pairs a ConstraintLayout root with one RecyclerView, both set once by the constructor, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogPartyBoxRainListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor stores this reference as given; an adapter and layout manager still have to
     * be set on it before it shows rows.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public DialogPartyBoxRainListBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
