/*
 * Binds item_selected_interest: inflate inflates it without a parent and casts the root to
 * FrameLayout, and the private constructor resolves tag_name.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

/** One interest tag (layout item_selected_interest): the row and its name. */
public final class ItemSelectedInterestBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView tagName;

    private ItemSelectedInterestBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Uses plain findViewById, which searches the root as well as its descendants and returns
        // null instead of throwing, so tagName is null if the id is absent.
        this.tagName = rootView.findViewById(R.id.tag_name);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedInterestBinding inflate(@NonNull LayoutInflater inflater) {
        return new ItemSelectedInterestBinding(
                (FrameLayout) inflater.inflate(R.layout.item_selected_interest, null, false));
    }
}
