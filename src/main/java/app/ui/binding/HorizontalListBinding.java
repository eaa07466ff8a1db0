package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.profile.views.HorizontalLinearLayout;

public final class HorizontalListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final HorizontalLinearLayout recentVisitor;

  /**
   * Argument order must match this signature. Only the root and recentVisitor are kept as fields.
   */
  public HorizontalListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRightArrow,
      @NonNull TextView listHeaderText, @NonNull HorizontalLinearLayout recentVisitor,
      @NonNull LitCornerImageView topLevelBadge, @NonNull LitCornerImageView topLevelBg,
      @NonNull TextView topLevelName) {
    this.rootView = rootView;
    this.recentVisitor = recentVisitor;
  }

  /**
   * Returns the constraint layout passed as the first argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
