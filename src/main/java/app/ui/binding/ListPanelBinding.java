/*
 * Pairs a ConstraintLayout root with a title TextView and a RecyclerView, all final and set once
 * by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    /**
     * The title comes before the root in the parameter list, so callers must not pass the root
     * first.
     */
    public ListPanelBinding(@NonNull TextView title, @NonNull ConstraintLayout root,
                            @NonNull RecyclerView list) {
        this.root = root;
        this.title = title;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
