/*
 * Binds item_party_hot_list_tag, a FrameLayout root holding one TextView, tv_filter. Both inflate
 * overloads reach bind, whose labelled block looks up tv_filter and either builds the binding or
 * falls through to a NullPointerException naming the id. The constructor and the root field are
 * both public.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * One hot-list tag of the party list filter (item_party_hot_list_tag).
 */
public final class ItemPartyHotListTagBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvFilter;

    public ItemPartyHotListTagBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvFilter) {
        this.rootView = rootView;
        this.tvFilter = tvFilter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartyHotListTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartyHotListTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflated detached so bind sees this root; when attachToParent is true, parent must be
        // non-null and receives the view afterwards.
        View root = inflater.inflate(R.layout.item_party_hot_list_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static ItemPartyHotListTagBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block exits by break only when tv_filter is absent, which
        // leaves id at R.id.tv_filter for the message.
        missingId: {
            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new ItemPartyHotListTagBinding((FrameLayout) rootView, tvFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
