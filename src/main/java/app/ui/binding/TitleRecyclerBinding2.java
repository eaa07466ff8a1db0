/*
 * Stores a title text, a frame container, an icon and a RecyclerView under a LinearLayout root,
 * all passed in by the caller with no lookup or null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TitleRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    /**
     * recycler needs an adapter and a layout manager from the caller before it shows rows.
     */
    @NonNull
    public final RecyclerView recycler;

    public TitleRecyclerBinding2(
            @NonNull LinearLayout root,
            @NonNull TextView title,
            @NonNull FrameLayout container,
            @NonNull ImageView icon,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.title = title;
        this.container = container;
        this.icon = icon;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
