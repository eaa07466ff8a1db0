/*
 * Holds one row of four child views under a ConstraintLayout root. bind finds iv, iv_corner,
 * iv_done and tv_desc in that order and stops at the first missing one, and the constructor maps
 * its positional arguments onto the named fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintPlainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /** The item image (iv). */
  @NonNull
  public final ImageView iv;

  /** The corner badge of a gift item (iv_corner). */
  @NonNull
  public final ImageView ivCorner;

  /** The claimed mark (iv_done). */
  @NonNull
  public final ImageView ivDone;

  /** The item text (tv_desc). */
  @NonNull
  public final TextView tvDesc;

  /**
   * Arguments are positional: imageOne becomes iv, imageTwo ivCorner and imageThree ivDone, so
   * swapping two ImageView arguments compiles but points a field at the wrong view.
   */
  public ConstraintPlainBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull TextView textOne) {
    this.rootLayout = rootLayout;
    this.iv = imageOne;
    this.ivCorner = imageTwo;
    this.ivDone = imageThree;
    this.tvDesc = textOne;
  }

  /** Binds a view_party_daily_benefits_item row; a missing view throws, naming its id. */
  @NonNull
  public static ConstraintPlainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw below can name it; for a row lacking only
    // iv_done, the message names iv_done.
    int id = com.sylabex.app.R.id.iv;
    ImageView iv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (iv != null) {
      id = com.sylabex.app.R.id.iv_corner;
      ImageView ivCorner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCorner != null) {
        id = com.sylabex.app.R.id.iv_done;
        ImageView ivDone = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (ivDone != null) {
          id = com.sylabex.app.R.id.tv_desc;
          TextView tvDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvDesc != null) {
            // The root must itself be a ConstraintLayout; another type throws ClassCastException
            // even when all four children exist.
            return new ConstraintPlainBinding((ConstraintLayout) rootView, iv, ivCorner, ivDone, tvDesc);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
