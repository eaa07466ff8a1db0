package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextOverlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before rootView here. Both layouts are ConstraintLayout, so rootView and
   * secondaryLayout must not be swapped.
   */
  public TextOverlayBinding(@NonNull TextView titleText, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout secondaryLayout) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The include's root layout, under the name the register picture step reads. */
  @NonNull
  public ConstraintLayout getRequestLayout() {
    return secondaryLayout;
  }

  /** The tv1 text view, under the name the register picture step reads. */
  @NonNull
  public TextView getTv1() {
    return titleText;
  }
}
