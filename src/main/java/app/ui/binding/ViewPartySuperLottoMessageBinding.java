/*
 * Holds an icon and a text view under a ConstraintLayout root, all passed to the constructor, and
 * exposes the icon under two field names that refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPartySuperLottoMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textView;

  /** iconImage (R.id.iv_gift) under the name the lotto reward row reads. */
  @NonNull
  public final ImageView ivGift;

  /**
   * The root is the last parameter, after the icon and the text, so callers must order their
   * arguments to match.
   */
  public ViewPartySuperLottoMessageBinding(@NonNull ImageView iconImage, @NonNull TextView textView,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.ivGift = iconImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
