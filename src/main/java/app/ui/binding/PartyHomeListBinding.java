/*
 * Inflates a list page layout and binds its list and a ViewStub under a ConstraintLayout root. The
 * two views are found in order, and the first one missing is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBindings;

/**
 * Party home list binding.
 */
public final class PartyHomeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final OfoListView list;

    @NonNull
    public final ViewStub nearbyStub;

    public PartyHomeListBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView list,
            @NonNull ViewStub nearbyStub) {
        this.root = rootView;
        this.list = list;
        this.nearbyStub = nearbyStub;
    }

    @NonNull
    public static PartyHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the root is detached and gets no LayoutParams from a
        // container; adding it to the screen is up to the caller.
        View rootView = inflater.inflate(R.layout.party_home_list_layout, null, false);
        // Id of the view being looked up, named in the error if it is missing
        int id = R.id.list_view;
        OfoListView list = (OfoListView) ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            // id is reassigned before this lookup, so a missing stub is reported under
            // nearby_viewStub and not under list_view.
            id = R.id.nearby_viewStub;
            ViewStub nearbyStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (nearbyStub != null) {
                // The stub is stored before it is inflated. Once a ViewStub inflates, it removes
                // itself from the hierarchy, and this field then points at a view outside the
                // tree.
                return new PartyHomeListBinding((ConstraintLayout) rootView, list, nearbyStub);
            }
        }
        // For example, if list_view is found but nearby_viewStub is not, the message names
        // nearby_viewStub.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
