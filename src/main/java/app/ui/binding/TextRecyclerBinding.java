/*
 * Keeps a ConstraintLayout root, a title, a subtitle, a RecyclerView and a footer TextView, all
 * set once by the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TextRecyclerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The binding stores this reference but sets no adapter or layout manager, so the caller must
     * do that before any rows appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView footer;

    public TextRecyclerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull TextView subtitle, @NonNull RecyclerView recyclerView, @NonNull TextView footer) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
