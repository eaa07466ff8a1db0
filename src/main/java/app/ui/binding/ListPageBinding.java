/*
 * Holds a list, an empty-state text and a title under a ConstraintLayout root, all stored as
 * passed. getRoot returns the root, and the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final OfoListView list;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    /**
     * emptyText and titleText share a type, so swapping them compiles and exchanges the two
     * fields.
     */
    public ListPageBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView list,
            @NonNull TextView emptyText, @NonNull TextView titleText) {
        this.root = rootView;
        this.list = list;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
