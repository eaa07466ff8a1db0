/*
 * Wraps a date-picker dialog layout: bind looks up a text view and a frame under the given
 * ConstraintLayout root and, if both exist, returns a binding that keeps them alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a TextView and a FrameLayout under a ConstraintLayout root (dialog_date_picker: text,
 * frame).
 */
public final class DialogDatePickerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final FrameLayout frame;

    public DialogDatePickerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView text, @NonNull FrameLayout frame) {
        this.rootLayout = rootLayout;
        this.text = text;
        this.frame = frame;
    }

    /** Binds a dialog_date_picker view; a missing view throws, naming its id. */
    @NonNull
    public static DialogDatePickerBinding bind(@NonNull View rootView) {
        // A single id variable is reused for each lookup, so when bind fails it still holds the id
        // it last tried, which is the one that was missing.
        int id = com.sylabex.app.R.id.text;
        TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            id = com.sylabex.app.R.id.frame;
            // This is reached only after text was found, so a missing frame leaves id at
            // R.id.frame. For example, with text present and frame absent, the error names
            // id/frame.
            FrameLayout frame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                // The cast requires the root passed to bind to be a ConstraintLayout; any other
                // root type throws ClassCastException, not the missing-view error.
                return new DialogDatePickerBinding((ConstraintLayout) rootView, text, frame);
            }
        }
        // Reached when either lookup returns null, because the nested ifs fall through to this
        // line instead of returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
