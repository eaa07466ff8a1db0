package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.OfoConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root is an OfoConstraintLayout; getRoot returns it as a plain View, so callers must cast to
 * use its own methods.
 */
public final class ProfileCardBinding5 implements ViewBinding {
  @NonNull
  public final OfoConstraintLayout rootView;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final LitCornerImageView cornerImage;
  public ProfileCardBinding5(@NonNull OfoConstraintLayout rootView, @NonNull ImageView firstImage,
                             @NonNull ImageView secondImage,
                             @NonNull LitCornerImageView cornerImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cornerImage = cornerImage;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
