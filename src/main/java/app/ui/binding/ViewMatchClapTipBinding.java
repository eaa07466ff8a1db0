/*
 * Wraps a single ConstraintLayout and exposes it through getRoot; no child view is kept as a
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMatchClapTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewMatchClapTipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
