/*
 * Binds the party vote stop dialog's ConstraintLayout root to two inner ConstraintLayouts. bind
 * first confirms that both ids exist as children, throwing a NullPointerException naming the first
 * one missing. It then fetches the two views again to build the binding.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final ConstraintLayout tertiaryLayout;

  /**
   * The linLayout1 argument is stored in the field secondaryLayout. All three arguments are
   * ConstraintLayout, so the compiler does not check their order.
   */
  public TripleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linLayout1, @NonNull ConstraintLayout layoutRecommendId) {
    this.rootView = rootView;
    this.secondaryLayout = linLayout1;
    this.tertiaryLayout = layoutRecommendId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first required view that R.layout.dialog_party_vote_stop lacks. */
  @NonNull
  public static TripleLayoutBinding bind(@NonNull View rootView) {
    // The array order decides which id is reported when both are missing: secondary_layout is
    // checked before tertiary_layout.
    int[] ids = {R.id.secondary_layout, R.id.tertiary_layout};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Here the views are fetched a second time with findViewById, which also tests the root
    // itself. findChildViewById, used in the check above, searches only below the root. A match of
    // a class other than ConstraintLayout throws ClassCastException at these casts.
    return new TripleLayoutBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.secondary_layout),
        (ConstraintLayout) rootView.findViewById(R.id.tertiary_layout));
  }
}
