/*
 * Inflates party_my_gift_list and wraps its FrameLayout root and the OfoListView found under
 * list_view; the binding is built only when the list exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyGiftListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final OfoListView list;

    public PartyGiftListBinding(@NonNull FrameLayout root, @NonNull OfoListView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PartyGiftListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent, which may be null, supplies layout params for the root, but attachToRoot
        // false leaves adding the view to the caller.
        View view = inflater.inflate(R.layout.party_my_gift_list, parent, /* attachToRoot= */ false);
        OfoListView list = (OfoListView) ViewBindings.findChildViewById(view, R.id.list_view);
        if (list == null) {
            // The id name is resolved only on this failure path, and getResourceName gives the
            // package-qualified form, package:id/list_view.
            String name = view.getResources().getResourceName(R.id.list_view);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new PartyGiftListBinding((FrameLayout) view, list);
    }
}
