/*
 * Binds the giveaway dialog's content card, its gift area and the check button under a
 * ConstraintLayout root. inflate builds dialog_party_giveaway and passes the root to bind. bind
 * fetches the three children through find, which throws on the first one missing. Only when all
 * three are found does the private constructor run.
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

/**
 * Binding of the suit giveaway dialog (dialog_party_giveaway): the content card, its gift slots and the check button. Built from the views its callers read.
 */
public final class ConstraintTripleBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout clContent;
  @NonNull public final ConstraintLayout clGiftContent;
  @NonNull public final TextView tvCheck;

  private ConstraintTripleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clGiftContent, @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clGiftContent = clGiftContent;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs; the parent only
    // lends layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.dialog_party_giveaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTripleBinding bind(@NonNull View rootView) {
    // Looked up in this order, so when several children are missing, cl_content is reported first.
    ConstraintLayout clContent = find(rootView, R.id.cl_content);
    ConstraintLayout clGiftContent = find(rootView, R.id.cl_gift_content);
    TextView tvCheck = find(rootView, R.id.tv_check);
    // The root must be a ConstraintLayout, or this cast throws.
    return new ConstraintTripleBinding((ConstraintLayout) rootView, clContent, clGiftContent, tvCheck);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the caller's variable, so a child of another class fails with
    // ClassCastException at the caller's assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
