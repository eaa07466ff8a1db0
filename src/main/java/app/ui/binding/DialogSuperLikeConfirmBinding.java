/*
 * Holds six views of the super-like confirm dialog plus its root, all handed in by whoever
 * constructs it. There is no inflate or bind here, so nothing checks that the views belong to one
 * layout or, beyond the annotations, that they are non-null.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_super_like_confirm.xml; SuperLikeConfirmDialog looks the views up and hands them over in this order.
 */
public final class DialogSuperLikeConfirmBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final com.sylabex.ofo.business.home.view.OfoAvatarView avatarLeft;

  @NonNull
  public final com.sylabex.ofo.business.home.view.OfoAvatarView avatarRight;

  @NonNull
  public final android.widget.ImageView ivRemind;

  @NonNull
  public final android.widget.TextView noThanks;

  @NonNull
  public final android.widget.TextView sendOne;

  @NonNull
  public final android.widget.TextView tvSuperLikeCount;

  /**
   * Parameters are stored in the order received; swapping avatarLeft and avatarRight, which share
   * a type, would compile and swap the two avatars.
   */
  public DialogSuperLikeConfirmBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull com.sylabex.ofo.business.home.view.OfoAvatarView avatarLeft,
      @NonNull com.sylabex.ofo.business.home.view.OfoAvatarView avatarRight,
      @NonNull android.widget.ImageView ivRemind,
      @NonNull android.widget.TextView noThanks,
      @NonNull android.widget.TextView sendOne,
      @NonNull android.widget.TextView tvSuperLikeCount) {
    this.root = root;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.ivRemind = ivRemind;
    this.noThanks = noThanks;
    this.sendOne = sendOne;
    this.tvSuperLikeCount = tvSuperLikeCount;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
