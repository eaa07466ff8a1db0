/*
 * Binds the root of the bought-swipes tip dialog and its three text views. bind resolves each
 * child through the private find helper, which throws on the first absent id, so the constructor
 * runs only when all three are present.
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
 * Binding of the unlimited right swipe bought dialog (ofo_unlimit_right_swipe_buy_success_tip_dialog): the bought amount, its unit and the ok button. Built from the views its callers read.
 */
public final class SwipeBuySuccessTipBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView times;
  @NonNull public final TextView unit;
  @NonNull public final TextView ok;

  private SwipeBuySuccessTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView times, @NonNull TextView unit, @NonNull TextView ok) {
    this.rootView = rootView;
    this.times = times;
    this.unit = unit;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeBuySuccessTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeBuySuccessTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. When attachToParent is true the view is added by hand, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.ofo_unlimit_right_swipe_buy_success_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeBuySuccessTipBinding bind(@NonNull View rootView) {
    // Looked up in the order times, unit, ok, so if several are missing the exception names the
    // earliest of them.
    TextView times = find(rootView, R.id.times);
    TextView unit = find(rootView, R.id.unit);
    TextView ok = find(rootView, R.id.ok);
    return new SwipeBuySuccessTipBinding((ConstraintLayout) rootView, times, unit, ok);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The cast to T is unchecked here. A view of another class under the id fails with
    // ClassCastException at the caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
