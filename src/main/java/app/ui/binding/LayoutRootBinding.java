/*
 * Wraps a ConstraintLayout root so it can be handed around as a ViewBinding; getRoot returns
 * exactly the layout passed to the constructor, which is the binding's only field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class LayoutRootBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public LayoutRootBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull LitCornerImageView profile2BadgeIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
