/*
 * Holds an icon, two text views and a ConstraintLayout root for one image-and-text row, all
 * supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView subtitleText;

  /**
   * The root comes last, and the parameters icon, name and numPlayed fill ivIcon, tvAction and
   * subtitleText in that order.
   */
  public ImageTextPairBinding(@NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView numPlayed, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivIcon = icon;
    this.tvAction = name;
    this.subtitleText = numPlayed;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
