/*
 * Binds the batch greeting tip's PAGImageView, offer text and two buttons under a ConstraintLayout
 * root. The constructor is private, so within this class a binding comes only from inflate or
 * bind. bind nests its four lookups and builds the binding in the innermost branch.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

import org.libpag.PAGImageView;

/** The batch greeting tip (ofo_batch_like_tip_dialog): animation, offer text, send and cancel. */
public final class OfoBatchLikeTipDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * icon must be a PAGImageView from org.libpag in the layout; otherwise the typed lookup in
     * bind throws ClassCastException.
     */
    @NonNull
    public final PAGImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView cancel;

    private OfoBatchLikeTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView icon,
            @NonNull TextView title, @NonNull TextView btn, @NonNull TextView cancel) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.btn = btn;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfoBatchLikeTipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // There is no one-argument overload, so callers without a parent pass null and false;
        // passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ofo_batch_like_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfoBatchLikeTipDialogBinding bind(@NonNull View rootView) {
        // Each nested step sets id before its lookup, so when a lookup returns null the throw
        // below names that step's id, e.g. R.id.btn if icon and title exist but btn does not.
        int id = R.id.icon;
        PAGImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.btn;
                TextView btn = ViewBindings.findChildViewById(rootView, id);
                if (btn != null) {
                    id = R.id.cancel;
                    TextView cancel = ViewBindings.findChildViewById(rootView, id);
                    if (cancel != null) {
                        return new OfoBatchLikeTipDialogBinding((ConstraintLayout) rootView, icon, title, btn, cancel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
