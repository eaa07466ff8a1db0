package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

/**
 * Holds the views of one layout as final fields. The constructor only stores references, so each
 * field stays fixed for this binding's whole life.
 */
public final class ListPanelBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final OfoListView list;

    @NonNull
    public final PAGView pag;

    @NonNull
    public final TextView text;

    public ListPanelBinding3(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull OfoListView list,
            @NonNull PAGView pag,
            @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.list = list;
        this.pag = pag;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The views under the names of their ids, as the heartbeat footprints screen reads them. */
    @NonNull
    public ImageView getIvBubble() {
        return image;
    }

    @NonNull
    public PAGView getPagSuperLike() {
        return pag;
    }
}
