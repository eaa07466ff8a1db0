/*
 * Wraps the root ConstraintLayout of a card showing a corner image, three image views for a gift,
 * money and coin kind, and three text views. The constructor receives all of these views, and
 * getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class CornerImageBinding6 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public CornerImageBinding6(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout panel,
                             @NonNull LitCornerImageView cornerImage, @NonNull ImageView giftType,
                             @NonNull ImageView giftMoneyType, @NonNull ImageView giftCoinType,
                             @NonNull TextView giftName, @NonNull TextView moneyNum,
                             @NonNull TextView moneyName) {
    this.rootView = rootView;
  }
  /**
   * Returns the same root instance given to the constructor on every call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
