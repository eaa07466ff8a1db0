/*
 * Binds a FrameLayout root that has one required image child, iv_rights. bind looks that child up
 * and throws NullPointerException naming the id when it is absent; otherwise it casts the root and
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

public final class RightsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView rightsIcon;

    public RightsBinding(@NonNull FrameLayout root, @NonNull ImageView rightsIcon) {
        this.root = root;
        this.rightsIcon = rightsIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RightsBinding bind(@NonNull View view) {
        ImageView rightsIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_rights);
        if (rightsIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.iv_rights));
        }
        // The cast runs after the lookup, so a root of the wrong type throws ClassCastException
        // only when iv_rights exists.
        return new RightsBinding((FrameLayout) view, rightsIcon);
    }

}
