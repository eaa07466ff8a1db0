/*
 * Inflates the login_step_bio layout and binds its views: a ConstraintLayout root holding a frame,
 * a title, an input field and a subtitle. Both inflate overloads funnel into bind, which looks the
 * children up one by one and passes them to the constructor. getRoot returns the root.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextFrameBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView subtitleText;

    /**
     * The constructor takes the EditText first and the root last, an order that differs from the
     * field order, so arguments must be passed in the order bind uses.
     */
    public EditTextFrameBinding(@NonNull EditText editText,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull TextView titleTextView,
                                 @NonNull TextView infoTextView,
                                 @NonNull ConstraintLayout rootView) {
        this.root = rootView;
        this.frame = frameLayout;
        this.titleText = titleTextView;
        this.inputEdit = editText;
        this.subtitleText = infoTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static EditTextFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is not yet in any view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root; passing true would return the
        // parent instead, and bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.login_step_bio, parent, false);
        // Calling with attachToParent set to true requires a non-null parent, since the root is
        // added to it by hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id (layout login_step_bio); the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static EditTextFrameBinding bind(@NonNull View rootView) {
        // The checks run in this order. When several views are missing, the message names
        // input_edit before frame, title_text and subtitle_text.
        EditText inputEdit = ViewBindings.findChildViewById(rootView, R.id.input_edit);
        if (inputEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input_edit));
        }
        FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frame));
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text));
        }
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_text));
        }
        // The cast comes after all four lookups, so a root of another type fails with
        // ClassCastException only once every child has been found.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new EditTextFrameBinding(inputEdit, frame, titleText, subtitleText, root);
    }
}
