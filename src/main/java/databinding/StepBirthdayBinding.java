/*
 * Binds the birthday step layout. inflate builds it with no parent, and the constructor resolves
 * five children in order, throwing at the first missing one. The layout's root must be a
 * ConstraintLayout or the cast in inflate fails. rootView is public here, and there is no bind or
 * parent-taking inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * The birthday step's views (layout login_step_birthday) as StepBirthdayFragment names them: the
 * edit row (birthday_edit) as brithdayEdit and the line under it (divider) as divier.
 */
public final class StepBirthdayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View brithdayEdit;
    @NonNull
    public final TextView birthday;
    @NonNull
    public final ImageView birthdayIv;
    @NonNull
    public final View divier;
    @NonNull
    public final TextView next;

    /**
     * brithdayEdit and divier are typed as plain View, so any view class under birthday_edit or
     * divider is accepted without a cast failure.
     */
    private StepBirthdayBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        brithdayEdit = find(rootView, R.id.birthday_edit);
        birthday = find(rootView, R.id.birthday);
        birthdayIv = find(rootView, R.id.birthday_iv);
        divier = find(rootView, R.id.divider);
        next = find(rootView, R.id.next);
    }

    /** The child with id; a missing one throws, naming it. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout width and height are not turned into layout
        // params; the container that later adds the root supplies them.
        return new StepBirthdayBinding(
                (ConstraintLayout) inflater.inflate(R.layout.login_step_birthday, null, false));
    }
}
