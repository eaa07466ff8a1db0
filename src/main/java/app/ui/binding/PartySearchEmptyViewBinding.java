/*
 * bind checks that the given root has an icon and a text child, using ids from com.appsflyer.R,
 * and keeps only the root; the two children must be present but are not exposed as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;

public final class PartySearchEmptyViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public PartySearchEmptyViewBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    // Binds the inflated view; every required child must be present.
    @NonNull
    public static PartySearchEmptyViewBinding bind(@NonNull View rootView) {
        // i holds the id being checked; if icon is missing, the text child is never looked up and
        // the message names icon.
        int i = R.id.icon;
        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
            i = R.id.text;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new PartySearchEmptyViewBinding((ConstraintLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
