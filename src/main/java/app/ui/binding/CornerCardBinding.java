/*
 * Binds a ConstraintLayout card holding a LitCornerImageView, an icon ImageView, and title and
 * subtitle TextViews. bind searches the ids in a fixed order and either returns a complete binding
 * or throws. The constructor is also public, for callers that already hold the four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LitCornerImageView cornerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CornerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LitCornerImageView cornerImage, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cornerImage = cornerImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** Binds a dialog_last_step_finish view; a missing view throws, naming its id. */
  @NonNull
  public static CornerCardBinding bind(@NonNull View rootView) {
    int id = com.sylabex.app.R.id.corner_image;
    LitCornerImageView cornerImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (cornerImage != null) {
      id = com.sylabex.app.R.id.icon_image;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
        id = com.sylabex.app.R.id.title_text;
        TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = com.sylabex.app.R.id.subtitle_text;
          TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (subtitleText != null) {
            return new CornerCardBinding((ConstraintLayout) rootView, cornerImage, iconImage, titleText, subtitleText);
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
    return rootView;
  }
}
