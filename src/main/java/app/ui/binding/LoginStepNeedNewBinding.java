/*
 * Binds a goal-choice step: a RecyclerView of goals and a Next text under a ConstraintLayout root.
 * inflate turns login_step_need_new into views and passes them to bind. bind looks up the list
 * first, then Next, and throws through missing for the first one absent. The binding exposes Next
 * twice, as next and as title.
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
 * Relationship goal step (login_step_need_new): the goal list and Next.
 */
public final class LoginStepNeedNewBinding implements ViewBinding {
    /**
     * Public here, unlike the private roots of the item bindings, so callers can reach the root
     * directly as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView selectTagsRecyclerview;

    @NonNull
    public final TextView next;

    /** The next button under the name the goal step enables it by. */
    @NonNull
    public final TextView title;

    /**
     * title is assigned from next, so both fields point at one view, and changes through either
     * show on the same TextView.
     */
    public LoginStepNeedNewBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView selectTagsRecyclerview, @NonNull TextView next) {
        this.root = root;
        this.selectTagsRecyclerview = selectTagsRecyclerview;
        this.next = next;
        this.title = this.next;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginStepNeedNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginStepNeedNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The step is inflated unattached and added to the parent only on request; attaching needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.login_step_need_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static LoginStepNeedNewBinding bind(@NonNull View rootView) {
        // Checks run in order, so with both views missing, the message names
        // select_tags_recyclerview.
        RecyclerView selectTagsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.select_tags_recyclerview);
        if (selectTagsRecyclerview == null) throw missing(rootView, R.id.select_tags_recyclerview);
        TextView next = ViewBindings.findChildViewById(rootView, R.id.next);
        if (next == null) throw missing(rootView, R.id.next);
        return new LoginStepNeedNewBinding((ConstraintLayout) rootView, selectTagsRecyclerview, next);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...). The
     * compiler then sees that control stops there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
