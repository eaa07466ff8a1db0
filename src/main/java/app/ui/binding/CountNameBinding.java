/*
 * Binds a ConstraintLayout row holding a count text and a name text: bind finds the count first,
 * then the name, among the root's children and builds the binding only when both exist; otherwise
 * it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView name;

    public CountNameBinding(
            @NonNull ConstraintLayout root, @NonNull TextView count, @NonNull TextView name) {
        this.root = root;
        this.count = count;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CountNameBinding bind(@NonNull View rootView) {
        // If count is missing, id stays R.id.count; if count is found and name is missing, id
        // becomes R.id.name, so the message names exactly the view that failed.
        int id = R.id.count;
        TextView count = (TextView) ViewBindings.findChildViewById(rootView, R.id.count);
        if (count != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
            if (name != null) {
                // Casting the root throws ClassCastException if the top view of the layout is not
                // a ConstraintLayout.
                return new CountNameBinding((ConstraintLayout) rootView, count, name);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
