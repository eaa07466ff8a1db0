/*
 * Holds a ConstraintLayout root, a TextView and two ImageViews, all supplied to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTwoImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Arguments arrive images first, then text, then root; firstImage and secondImage share a type,
   * so only the caller keeps their order right.
   */
  public ConstraintTwoImageBinding(@NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
