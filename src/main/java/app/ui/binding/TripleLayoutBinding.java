package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout layoutRecommendId;

  /**
   * The linLayout1 argument is stored in the field constraintLayout. All three arguments are
   * ConstraintLayout, so the compiler does not check their order.
   */
  public TripleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linLayout1, @NonNull ConstraintLayout layoutRecommendId) {
    this.rootView = rootView;
    this.constraintLayout = linLayout1;
    this.layoutRecommendId = layoutRecommendId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
