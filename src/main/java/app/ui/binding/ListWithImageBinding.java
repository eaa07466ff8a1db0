/*
 * Holds an image and a list under a ConstraintLayout root, both stored as passed. The image is
 * reachable both as emptyIcon and through getIvLocation, which return the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListWithImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final OfoListView list;

    public ListWithImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView emptyIcon, @NonNull OfoListView list) {
        this.root = rootView;
        this.emptyIcon = emptyIcon;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** The icon that scrolls the play list to the playing track, under the name the list reads. */
    @NonNull
    public ImageView getIvLocation() {
        return emptyIcon;
    }
}
