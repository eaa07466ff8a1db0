/*
 * Carries the views of a limited-time gift offer: an AnimView animation player, a content
 * container, close and gift images, texts for the gift's name, number and price, and four separate
 * time texts. It has no inflate or bind. The only way in is the public constructor, whose
 * arguments must come in the order the fields are declared. getRoot hands back the outer
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_limit_time_benefits.xml; LimitTimeBenefitsDialog looks the views up and hands them over in this order.
 */
public final class LimitTimeBenefitsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * Types here are written fully qualified instead of imported; the classes are the same either
   * way.
   */
  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContentRoot;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivGift;

  @NonNull
  public final android.widget.TextView tvGiftName;

  @NonNull
  public final android.widget.TextView tvGiftNum;

  @NonNull
  public final android.widget.TextView tvGiftPrice;

  @NonNull
  public final android.widget.TextView tvTime1;

  @NonNull
  public final android.widget.TextView tvTime2;

  @NonNull
  public final android.widget.TextView tvTime3;

  @NonNull
  public final android.widget.TextView tvTime4;

  /**
   * Takes views the caller has already found. Nothing is checked, so a null or a view from the
   * wrong layout is stored as is.
   */
  public LimitTimeBenefitsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull com.tencent.qgame.animplayer.AnimView animView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clContentRoot,
      @NonNull android.widget.ImageView ivClose,
      @NonNull android.widget.ImageView ivGift,
      @NonNull android.widget.TextView tvGiftName,
      @NonNull android.widget.TextView tvGiftNum,
      @NonNull android.widget.TextView tvGiftPrice,
      @NonNull android.widget.TextView tvTime1,
      @NonNull android.widget.TextView tvTime2,
      @NonNull android.widget.TextView tvTime3,
      @NonNull android.widget.TextView tvTime4) {
    this.root = root;
    this.animView = animView;
    this.clContentRoot = clContentRoot;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftPrice = tvGiftPrice;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
  }

  /**
   * The root is distinct from clContentRoot, which is a separate container passed in on its own.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
