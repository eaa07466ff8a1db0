/*
 * Binds the picture gender step's two choice images, their captions and the Next button to typed
 * fields. inflate builds the layout and passes its root to bind, which checks every id in a fixed
 * order and then calls the constructor. Two views are only checked for presence and never stored,
 * so the layout must still contain them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Gender step with pictures (login_step_gender2): the two choices, their captions and Next.
 */
public final class GenderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivFemale;

    @NonNull
    public final ImageView ivMale;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    public GenderBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull TextView next, @NonNull TextView tvFemale, @NonNull TextView tvMale) {
        this.root = root;
        this.ivFemale = ivFemale;
        this.ivMale = ivMale;
        this.next = next;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_step_gender2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static GenderBinding bind(@NonNull View rootView) {
        // desc and title are required but kept in no field. For example, a layout lacking only
        // title fails with a message naming title, even though nothing here uses that view.
        if (ViewBindings.findChildViewById(rootView, R.id.desc) == null) throw missing(rootView, R.id.desc);
        if (ViewBindings.findChildViewById(rootView, R.id.title) == null) throw missing(rootView, R.id.title);
        // From here on, each found view is kept for the constructor, in the same order as its
        // parameters.
        ImageView ivFemale = ViewBindings.findChildViewById(rootView, R.id.iv_female);
        if (ivFemale == null) throw missing(rootView, R.id.iv_female);
        ImageView ivMale = ViewBindings.findChildViewById(rootView, R.id.iv_male);
        if (ivMale == null) throw missing(rootView, R.id.iv_male);
        TextView next = ViewBindings.findChildViewById(rootView, R.id.next);
        if (next == null) throw missing(rootView, R.id.next);
        TextView tvFemale = ViewBindings.findChildViewById(rootView, R.id.tv_female);
        if (tvFemale == null) throw missing(rootView, R.id.tv_female);
        TextView tvMale = ViewBindings.findChildViewById(rootView, R.id.tv_male);
        if (tvMale == null) throw missing(rootView, R.id.tv_male);
        // Reached only when all seven ids were found; the root cast can still throw
        // ClassCastException if the root is not a ConstraintLayout.
        return new GenderBinding((ConstraintLayout) rootView, ivFemale, ivMale, next, tvFemale, tvMale);
    }

    /**
     * Builds the exception without throwing it, so each check reads as throw missing(...) and the
     * compiler sees every failing branch end in a throw.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
