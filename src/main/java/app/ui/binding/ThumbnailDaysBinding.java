/*
 * Binds a ConstraintLayout that holds a thumbnail image and two text views, days and number. bind
 * looks the three children up in order inside a labelled block. On the first null it leaves the
 * block and throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class ThumbnailDaysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvNum;

  /**
   * The root comes last here although it is the first field; bind passes the three children first
   * to match.
   */
  public ThumbnailDaysBinding(@NonNull ImageView ivThumbnail, @NonNull TextView tvDays,
      @NonNull TextView tvNum, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvDays = tvDays;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailDaysBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it holds the id that
    // failed. If tv_days is absent, the message names tv_days and tv_num is never searched.
    int id;
    // Each lookup records its id first, so the first missing view can be reported by name.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, R.id.tv_days);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      return new ThumbnailDaysBinding(ivThumbnail, tvDays, tvNum, (ConstraintLayout) rootView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
