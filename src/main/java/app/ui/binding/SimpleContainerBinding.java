/*
 * Holds only a ConstraintLayout root. getRoot returns it as a View, and getRootLayout returns the
 * same object typed as ConstraintLayout, so callers can work with constraints without casting.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SimpleContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The gift animation dialog reads the root under this name.

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
