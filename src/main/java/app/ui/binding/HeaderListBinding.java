/*
 * Holds a LinearLayout root with header and content ConstraintLayouts, a title text and a
 * RecyclerView, all supplied by the caller, since no bind or inflate method is provided.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HeaderListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView title;

    /**
     * recycler is only stored; no adapter or layout manager is set here, so the caller must attach
     * them before items appear.
     */
    @NonNull
    public final RecyclerView recycler;

    public HeaderListBinding(
            @NonNull LinearLayout root,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView title,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.title = title;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
