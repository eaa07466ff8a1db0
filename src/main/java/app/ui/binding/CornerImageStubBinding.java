/*
 * Wraps a ConstraintLayout root and exposes it through rootLayout and getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class CornerImageStubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public CornerImageStubBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LitCornerImageView cornerImage) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as the rootLayout field.
    return rootLayout;
  }

}
