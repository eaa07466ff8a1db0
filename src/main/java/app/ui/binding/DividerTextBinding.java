/*
 * Binds the real-person verification dialog: inflate creates the layout with no parent and hands
 * it to bind, which looks up the close image, a divider and the OK text in turn among the root's
 * children. The first lookup that returns null ends the search, and the throw names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class DividerTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView text;

    public DividerTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull View divider,
            @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.divider = divider;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The real-person verification guide (dialog_real_person_auth), inflated without a parent. */
    @NonNull
    public static DividerTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated tree is returned detached, and
        // layout_ attributes on its root are not turned into layout params until a parent adds it.
        return bind(inflater.inflate(R.layout.dialog_real_person_auth, null, false));
    }

    @NonNull
    public static DividerTextBinding bind(@NonNull View rootView) {
        // The view under iv_close becomes the image field and tv_ok becomes text; id advances to
        // each next id before its lookup, so the exception reports the one not found, e.g. tv_ok
        // when the close icon and divider exist but the OK text does not.
        int id = R.id.iv_close;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.tv_ok;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new DividerTextBinding((ConstraintLayout) rootView, image, divider, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
