/*
 * Holds the month-end recharge dialog's root and seven child views as final fields. It has no
 * inflate or bind of its own, so every view reaches it through the public constructor, already
 * looked up by the caller.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_month_end_recharge.xml; MonthEndRechargeDialog looks the views up and hands them over in this order.
 */
public final class MonthEndRechargeBinding implements ViewBinding {
  /**
   * The root is private and can be read only through getRoot.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContentRoot;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvDesc2;

  @NonNull
  public final android.widget.TextView tvDesc3;

  @NonNull
  public final android.widget.TextView tvExpireTime;

  /**
   * Arguments must come in the declared order; four of them are TextViews, so swapping tvDesc,
   * tvDesc2, tvDesc3 or tvExpireTime still compiles but binds the wrong text.
   */
  public MonthEndRechargeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull com.tencent.qgame.animplayer.AnimView animView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clContentRoot,
      @NonNull android.widget.ImageView ivClose,
      @NonNull android.widget.TextView tvDesc,
      @NonNull android.widget.TextView tvDesc2,
      @NonNull android.widget.TextView tvDesc3,
      @NonNull android.widget.TextView tvExpireTime) {
    this.root = root;
    this.animView = animView;
    this.clContentRoot = clContentRoot;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvExpireTime = tvExpireTime;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
