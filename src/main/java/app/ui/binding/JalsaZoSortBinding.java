/*
 * Binds a sort section with a list, a more link and a title as a ViewBinding. bind looks up the
 * RecyclerView and then the two TextViews by id in that order. It stops at the first one that
 * ChildViews.find gives as null and throws NullPointerException naming that id. Only when all
 * three exist is the root cast and the binding built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binding.ChildViews;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.party.jalsazo.PartyJalsaZoSortLayout;

/**
 * The root is the PartyJalsaZoSortLayout itself, so bind only accepts a view of that type or a
 * subclass.
 */
public final class JalsaZoSortBinding implements ViewBinding {
    @NonNull
    public final PartyJalsaZoSortLayout root;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView titleText;

    public JalsaZoSortBinding(@NonNull PartyJalsaZoSortLayout frameLayout,
            @NonNull RecyclerView jalsaZoSortList,
            @NonNull TextView jalsaZoSortMore, @NonNull TextView jalsaZoSortName) {
        this.root = frameLayout;
        this.itemList = jalsaZoSortList;
        this.moreText = jalsaZoSortMore;
        this.titleText = jalsaZoSortName;
    }

    @NonNull
    public static JalsaZoSortBinding bind(@NonNull View view) {
        // id tracks the view being looked up, for the error message
        int id = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) ChildViews.find(R.id.rv, view);
        if (recyclerView != null) {
            id = R.id.tv_more;
            TextView textView = (TextView) ChildViews.find(R.id.tv_more, view);
            if (textView != null) {
                id = R.id.tv_title;
                TextView textView2 = (TextView) ChildViews.find(R.id.tv_title, view);
                if (textView2 != null) {
                    // The cast runs only after all three lookups succeed, so a root of the wrong
                    // type that is also missing a child reports the missing id, not a
                    // ClassCastException.
                    return new JalsaZoSortBinding((PartyJalsaZoSortLayout) view, recyclerView,
                            textView, textView2);
                }
            }
        }
        // For example, if rv and tv_more exist but tv_title does not, id holds R.id.tv_title here.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
