/*
 * Binds a choice step: a RecyclerView of options and a Next text under a ConstraintLayout root.
 * inflate builds the views from login_step_sexual_orientation and forwards them to bind. bind
 * returns a binding only when both children exist, and otherwise throws naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Sexual orientation step (login_step_sexual_orientation): the choices and Next.
 */
public final class LoginStepSexualOrientationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView next;

    /**
     * Public, so a binding can also be built from views found elsewhere; no check runs on this
     * path.
     */
    public LoginStepSexualOrientationBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rv, @NonNull TextView next) {
        this.root = root;
        this.rv = rv;
        this.next = next;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginStepSexualOrientationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginStepSexualOrientationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the inflater never attaches it. The parent, if any, still decides
        // the layout params, and attachToParent adds the view afterwards.
        View root = inflater.inflate(R.layout.login_step_sexual_orientation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static LoginStepSexualOrientationBinding bind(@NonNull View rootView) {
        // rv is checked before next, so a layout lacking both reports rv.
        RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
        if (rv == null) throw missing(rootView, R.id.rv);
        TextView next = ViewBindings.findChildViewById(rootView, R.id.next);
        if (next == null) throw missing(rootView, R.id.next);
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new LoginStepSexualOrientationBinding((ConstraintLayout) rootView, rv, next);
    }

    /**
     * Builds, without throwing, the exception whose message carries the resource name of the id;
     * the callers throw it.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
