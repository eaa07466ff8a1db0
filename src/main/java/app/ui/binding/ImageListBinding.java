/*
 * Inflates dialog_redemption_record and binds its image iv and its OfoListView list_record. Both
 * inflate overloads route through bind, which looks the two children up in order. bind returns the
 * binding, or throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * Binding of the redemption record sheet (dialog_redemption_record): the close image and the paged list.
 */
public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final OfoListView listRecord;

    public ImageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iv,
            @NonNull OfoListView listRecord) {
        this.rootView = rootView;
        this.iv = iv;
        this.listRecord = listRecord;
    }

    /**
     * getRoot narrows its return type to ConstraintLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The root is inflated unattached and added to parent only by hand, so the returned root
        // stays the layout's own root. parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_redemption_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static ImageListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of the labelled block leaves the missing
        // id in it. For example, if list_record is absent, id holds R.id.list_record when the
        // throw below runs.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.list_record;
            OfoListView listRecord = ViewBindings.findChildViewById(rootView, id);
            if (listRecord == null) {
                break missingId;
            }

            // Reached only when both children exist; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ImageListBinding((ConstraintLayout) rootView, iv, listRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
