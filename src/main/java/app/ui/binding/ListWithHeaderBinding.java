/*
 * Holds a header icon, a title and a RecyclerView under a ConstraintLayout root; the constructor
 * stores each once, and getRoot returns the root so the whole tree can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final RecyclerView recyclerView;
    public final TextView title;

    /**
     * Arguments follow the field order: icon, list, then title.
     */
    public ListWithHeaderBinding(ConstraintLayout root, AppCompatImageView icon, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
