/*
 * Binds a layout whose root is a PartyTitleLayout to its LinearLayout fl_no_title, exposed as
 * body, and its RecyclerView rv, exposed as list. bind looks up fl_no_title before rv and stops at
 * the first absent one. getRoot returns the root typed as PartyTitleLayout, so callers need no
 * cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.party.view.PartyTitleLayout;

public final class PartyTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final PartyTitleLayout rootView;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final RecyclerView list;

    public PartyTitleBinding(@NonNull PartyTitleLayout rootView, @NonNull LinearLayout body,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.body = body;
        this.list = list;
    }

    @Override
    @NonNull
    public final PartyTitleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The cast needs a LinearLayout under this id. Any other class throws
            // ClassCastException before rv is looked up.
            LinearLayout flNoTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fl_no_title);
            if (flNoTitle == null) {
                id = R.id.fl_no_title;
                break missingId;
            }

            RecyclerView rv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv);
            if (rv == null) {
                id = R.id.rv;
                break missingId;
            }

            // The root cast comes after both lookups, so a root of another class fails only once
            // both children were found.
            return new PartyTitleBinding((PartyTitleLayout) rootView, flNoTitle, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
