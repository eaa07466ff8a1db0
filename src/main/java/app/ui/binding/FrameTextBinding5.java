/*
 * Holds a ConstraintLayout root with a FrameLayout container and two TextViews, primary and
 * secondary, all set once in the constructor in parameter order. getRoot returns the
 * ConstraintLayout; the other views are read through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameTextBinding5 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public FrameTextBinding5(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
