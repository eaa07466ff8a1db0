package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

/**
 * Pairs an ImageView with an OfoListView. getRoot returns the enclosing ConstraintLayout rather
 * than the list.
 */
public final class ImageListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final OfoListView listView;

    public ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull OfoListView listView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
