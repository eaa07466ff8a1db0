package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import e6.a_2;

/**
 * Exposes only rootLayout, which getRoot returns. The constructor still requires two non-null
 * views.
 */
public final class CornerImageStubBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootLayout;

  public CornerImageStubBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LitCornerImageView cornerImage) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
