/*
 * Binds an icon and a name text under a ConstraintLayout root. Both are exposed as public fields
 * and through the two getters, which return the same objects. bind finds the two views in order
 * and throws on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

import androidx.viewbinding.ViewBindings;

public final class IconNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    /**
     * The root parameter is stored in the field called rootView.
     */
    public IconNameBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
            @NonNull TextView nameText) {
        this.rootView = root;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @NonNull
    public static IconNameBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, named in the error if it is missing
        int id = R.id.iv_icon;
        // A null result here skips the name lookup, and id still names iv_icon in the exception.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            // This id comes from the app's R class, while iv_icon above comes from the R class
            // imported at the top, so the two ids are defined in different resource packages.
            id = com.sylabex.app.R.id.tv_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                // The cast needs the root to be a ConstraintLayout, otherwise it throws
                // ClassCastException.
                return new IconNameBinding((ConstraintLayout) rootView, iconImage, nameText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The views under the names of their ids (iv_icon, tv_name), as SuitGiftDialog reads them. */
    @NonNull
    public ImageView getIvIcon() {
        return iconImage;
    }

    @NonNull
    public TextView getTvName() {
        return nameText;
    }
}
