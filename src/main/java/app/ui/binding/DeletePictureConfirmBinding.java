/*
 * Binds the delete-picture confirmation sheet: a LinearLayout root holding a delete text and a
 * cancel text. inflate builds delete_picture_confirm and passes the root to bind. bind finds
 * delete first, then cancel, and throws on the first one absent. The public constructor also lets
 * a caller wrap views it already holds, but without those checks.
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
 * Sheet that confirms deleting a registration picture: Delete and Cancel.
 */
public final class DeletePictureConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView cancel;

    public DeletePictureConfirmBinding(@NonNull LinearLayout root, @NonNull TextView delete, @NonNull TextView cancel) {
        this.root = root;
        this.delete = delete;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeletePictureConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeletePictureConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself for bind; attaching is
        // done below when asked.
        View root = inflater.inflate(R.layout.delete_picture_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static DeletePictureConfirmBinding bind(@NonNull View rootView) {
        // Checked before cancel, so if both are missing, only delete is named.
        TextView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
        if (delete == null) throw missing(rootView, R.id.delete);
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        if (cancel == null) throw missing(rootView, R.id.cancel);
        // The root must be a LinearLayout, or this cast throws.
        return new DeletePictureConfirmBinding((LinearLayout) rootView, delete, cancel);
    }

    /**
     * Returns the exception so each check reads throw missing(...); the message carries the full
     * resource name of the missing id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
