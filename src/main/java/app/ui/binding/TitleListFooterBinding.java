/*
 * Inflates a list footer layout and checks two child views, footer_ll and tv, before returning a
 * binding. Only the root and the footer layout are stored. The id variable tracks the lookup in
 * progress so that a missing view is named in the NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBindings;

public final class TitleListFooterBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout footerLayout;

    public TitleListFooterBinding(LinearLayout root, LinearLayout footerLayout) {
        this.root = root;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static TitleListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.title_list_footer_view, null, false);
        // Example: if footer_ll exists but tv does not, id holds R.id.tv at the failing check and
        // the message names tv.
        int id = R.id.footer_ll;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.footer_ll);
        if (footerLayout != null) {
            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(root, R.id.tv);
            if (tv != null) {
                // tv is checked but not stored, so it is found through getRoot; the root is cast
                // to LinearLayout, and another root type throws ClassCastException.
                return new TitleListFooterBinding((LinearLayout) root, footerLayout);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The footer under the name of its id, as PartyTitleEditDialog reads it. */
    @NonNull
    public LinearLayout getFooterLl() {
        return footerLayout;
    }
}
