/*
 * Holds a ConstraintLayout root, an OfoListView and an ImageView, each stored once by the
 * constructor and read through public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final OfoListView listView;

    /**
     * The list comes before the image in the arguments, the reverse of the field declarations.
     */
    public ListImageBinding(ConstraintLayout root, OfoListView listView, ImageView image) {
        this.root = root;
        this.listView = listView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
