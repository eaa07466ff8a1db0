/*
 * Binds a layout whose root is itself a ConversationTopRegionView and exposes its RecyclerView
 * with id rv_user_top as list. bind throws a NullPointerException naming that id if the child is
 * absent, and a ClassCastException if the root is of another class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView;

public final class ConversationTopBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConversationTopRegionView rootView;

    @NonNull
    public final RecyclerView list;

    public ConversationTopBinding(@NonNull ConversationTopRegionView rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationTopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        missingId: {
            // findChildViewById searches only the root's descendants, not the root itself, and
            // returns null when the root is not a ViewGroup.
            RecyclerView rvUserTop = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_user_top);
            if (rvUserTop == null) {
                id = R.id.rv_user_top;
                break missingId;
            }

            return new ConversationTopBinding((ConversationTopRegionView) rootView, rvUserTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
