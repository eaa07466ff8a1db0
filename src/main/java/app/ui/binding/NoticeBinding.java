/*
 * Gives typed access to the nickname step's name field, hint and Next button under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which checks each child
 * in order and throws on the first one missing. getInput exposes the same EditText as the editText
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Nickname step (login_step_name): the name field, the hint under it and Next.
 */
public final class NoticeBinding implements ViewBinding {
    /**
     * The root field is public, so callers can read it directly as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView next;

    public NoticeBinding(@NonNull ConstraintLayout root, @NonNull EditText editText, @NonNull TextView hintText, @NonNull TextView next) {
        this.root = root;
        this.editText = editText;
        this.hintText = hintText;
        this.next = next;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand after inflation, and only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.login_step_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static NoticeBinding bind(@NonNull View rootView) {
        // The title view must exist even though no field keeps it; a layout without it fails here
        // before edit_text is checked.
        if (ViewBindings.findChildViewById(rootView, R.id.title) == null) throw missing(rootView, R.id.title);
        EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
        if (editText == null) throw missing(rootView, R.id.edit_text);
        TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
        if (hintText == null) throw missing(rootView, R.id.hint_text);
        TextView next = ViewBindings.findChildViewById(rootView, R.id.next);
        if (next == null) throw missing(rootView, R.id.next);
        return new NoticeBinding((ConstraintLayout) rootView, editText, hintText, next);
    }

    /**
     * Builds the exception but does not throw it, so each caller writes throw missing(...);
     * getResourceName gives the full package:id/name form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The edit box under the name the notice editor reads it by. */
    public EditText getInput() {
        return editText;
    }
}
