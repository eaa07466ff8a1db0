/*
 * Holds a ConstraintLayout root and two TextViews supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The root comes last in the parameter list, after titleText and subtitleText, unlike the field
   * order.
   */
  public ConstraintTextPairBinding(@NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
