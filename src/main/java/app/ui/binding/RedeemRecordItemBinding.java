/*
 * Binds view_redeem_record_item. inflate creates the row, optionally adds it to a parent and
 * passes it to bind. bind finds the three text children in order and returns them with the root
 * cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * One redemption record row (view_redeem_record_item): item name, type and time.
 */
public final class RedeemRecordItemBinding implements ViewBinding {
    /**
     * Public, and the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTime;

    /**
     * Public; building the binding directly skips the id checks that bind performs.
     */
    public RedeemRecordItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvName,
            @NonNull TextView tvType,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvType = tvType;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedeemRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached, with no parent given, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedeemRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Always inflated unattached and added afterwards, so bind gets the row itself. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_redeem_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static RedeemRecordItemBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the throw below can name it.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new RedeemRecordItemBinding((LinearLayout) rootView, tvName, tvType, tvTime);
        }
        // Example: a layout with tv_name and tv_type but no tv_time breaks with id equal to
        // R.id.tv_time, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
