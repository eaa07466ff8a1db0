/*
 * Wraps the box rain result layout's ConstraintLayout root and seven child views so callers reach
 * them as typed fields. There are two ways to get one: the public constructor takes views the
 * caller has already found, or inflate builds the layout and passes its root to bind. bind first
 * confirms that each required id exists under the root, and only then looks each one up and casts
 * it to its field's type. The root must be a ConstraintLayout, or the cast in bind throws
 * ClassCastException.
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
import com.sylabex.party.view.MaxLimitRecyclerView;

/** Binding for the box rain result dialog (R.layout.dialog_box_rain_result_detail): title, claimed and unclaimed lists with their fences; BoxRainResultDialog builds it from its own lookups. */
public final class DialogBoxRainResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUnclaimedFenceLeft;

  @NonNull
  public final ImageView ivUnclaimedFenceRight;

  @NonNull
  public final MaxLimitRecyclerView rvClaimed;

  @NonNull
  public final MaxLimitRecyclerView rvUnclaimed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnclaimed;

  public DialogBoxRainResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivUnclaimedFenceLeft, @NonNull ImageView ivUnclaimedFenceRight, @NonNull MaxLimitRecyclerView rvClaimed, @NonNull MaxLimitRecyclerView rvUnclaimed, @NonNull TextView tvTitle, @NonNull TextView tvUnclaimed) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUnclaimedFenceLeft = ivUnclaimedFenceLeft;
    this.ivUnclaimedFenceRight = ivUnclaimedFenceRight;
    this.rvClaimed = rvClaimed;
    this.rvUnclaimed = rvUnclaimed;
    this.tvTitle = tvTitle;
    this.tvUnclaimed = tvUnclaimed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxRainResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxRainResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so layout params can be fitted to
    // that parent while adding the view stays with the step below. With a null parent, the root
    // gets no parent-derived params.
    View root = inflater.inflate(R.layout.dialog_box_rain_result_detail, parent, false);
    // The root is added only when asked, and only after it is fully built. Asking for this
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the root whether or not it now has
    // a parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogBoxRainResultBinding bind(@NonNull View rootView) {
    // The order of this array decides which missing view is reported: if both rv_claimed and
    // tv_title were absent, the message names rv_claimed because it comes first.
    int[] ids = {R.id.iv_close, R.id.iv_unclaimed_fence_left, R.id.iv_unclaimed_fence_right, R.id.rv_claimed, R.id.rv_unclaimed, R.id.tv_title, R.id.tv_unclaimed};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Every id passed the check above, so each lookup here finds a view. A view whose class
    // differs from its field's type throws ClassCastException at its cast.
    return new DialogBoxRainResultBinding((ConstraintLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_close),
        (ImageView) rootView.findViewById(R.id.iv_unclaimed_fence_left),
        (ImageView) rootView.findViewById(R.id.iv_unclaimed_fence_right),
        (MaxLimitRecyclerView) rootView.findViewById(R.id.rv_claimed),
        (MaxLimitRecyclerView) rootView.findViewById(R.id.rv_unclaimed),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_unclaimed));
  }
}
