/*
 * Holds a banner's root, an inner ConstraintLayout, a divider, the LitCornerImageView banner
 * image, and title, subtitle and price texts. It is built only through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class ProfileBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final LitCornerImageView ivBanner;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBannerDivide;

  /**
   * The parameter order (divider, image, title, subtitle, price) differs from the field order. The
   * three TextViews share a type, so a misordered call still compiles.
   */
  public ProfileBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull View viewBannerDivide, @NonNull LitCornerImageView ivBanner,
      @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cl = cl;
    this.viewBannerDivide = viewBannerDivide;
    this.ivBanner = ivBanner;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
