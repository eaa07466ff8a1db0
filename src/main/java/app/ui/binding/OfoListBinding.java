/*
 * Holds a ConstraintLayout root with a corner image and a list view, all supplied by the caller.
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.OfoListView;

public final class OfoListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LitCornerImageView image;

    @NonNull
    public final OfoListView list;

    public OfoListBinding(@NonNull ConstraintLayout rootView, @NonNull LitCornerImageView image,
            @NonNull OfoListView list) {
        this.rootView = rootView;
        this.image = image;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
