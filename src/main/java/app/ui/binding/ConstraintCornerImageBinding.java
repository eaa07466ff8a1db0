package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Two-view binding: rootLayout is returned by getRoot, and cornerImage is kept for direct access.
 */
public final class ConstraintCornerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LitCornerImageView cornerImage;

  public ConstraintCornerImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LitCornerImageView cornerImage) {
    this.rootLayout = rootLayout;
    this.cornerImage = cornerImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
