/*
 * Turns the dialog_edit_same_goal layout into typed references. inflate builds the view tree and
 * hands it to bind. bind finds the RecyclerView below the root and wraps both in one object. The
 * root must be a ConstraintLayout, or the cast in bind throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Relationship goal picker sheet of the same-goal screen (dialog_edit_same_goal): the list of goals.
 */
public final class DialogEditSameGoalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rv;

    public DialogEditSameGoalBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rv) {
        this.root = root;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogEditSameGoalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditSameGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_same_goal, parent, false);
        // The inflater was told not to attach, so the view is added here, after inflation and
        // before bind. With attachToParent true the parent must be non-null, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static DialogEditSameGoalBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
        // a root carrying the id rv does not count.
        RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
        if (rv == null) throw missing(rootView, R.id.rv);
        return new DialogEditSameGoalBinding((ConstraintLayout) rootView, rv);
    }

    /**
     * Builds the exception without throwing it, so bind can write throw missing(...) and the
     * branch visibly ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
