/*
 * Holds the two text views of a constraint-layout dialog together with its root, which getRoot
 * hands back. There is no bind or inflate here, so the caller must supply all three views already
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class BoostBuySuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The root comes last here, unlike most bindings in this package, so callers must pass the two
   * texts first and the layout third.
   */
  public BoostBuySuccessDialogBinding(@NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
