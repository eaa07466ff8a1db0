/*
 * Holds a ConstraintLayout root and two ConstraintLayout panels, end and middle; all three share
 * one type, so the constructor's argument order alone keeps end and middle apart.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreePanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout end;

  @NonNull
  public final ConstraintLayout middle;

  public ThreePanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout end,
      @NonNull ConstraintLayout middle) {
    this.rootView = rootView;
    this.end = end;
    this.middle = middle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
