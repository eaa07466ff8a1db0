/*
 * Holds the views of an image preview screen under a ConstraintLayout root. These include an
 * OfoAvatarView, several ConstraintLayouts and ImageViews, a divider View, a zoomable PhotoView, a
 * BaseToolbar and two TextViews. Every reference is set once in the constructor. Callers read them
 * through the public fields or through getters that return the same objects under layout-style
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class ProfilePhotoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OfoAvatarView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored in the same order they are declared, with no renaming or checks.
   */
  public ProfilePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView avatarView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView badgeImage,
      @NonNull View divider, @NonNull ImageView iconImage, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView nameText,
      @NonNull PhotoView photoView, @NonNull BaseToolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.nameText = nameText;
    this.photoView = photoView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The image preview screen (activity_preview_image) reads these views by their layout names.

  @NonNull
  public OfoAvatarView getAiAvatar() {
    return avatarView;
  }

  @NonNull
  public ConstraintLayout getAiManageCl() {
    return contentLayout;
  }

  /**
   * getAnim maps to badgeImage, and getIvLike to iconImage. getLikeCl and getOnlineStatusCl map to
   * topLayout and bottomLayout.
   */
  @NonNull
  public ImageView getAnim() {
    return badgeImage;
  }

  @NonNull
  public ImageView getIvLike() {
    return iconImage;
  }

  @NonNull
  public ConstraintLayout getLikeCl() {
    return topLayout;
  }

  @NonNull
  public ConstraintLayout getOnlineStatusCl() {
    return bottomLayout;
  }

  /**
   * getOnlineTv returns nameText. divider, photoView and toolbar have no getter and are reached
   * only through their fields.
   */
  @NonNull
  public TextView getOnlineTv() {
    return nameText;
  }

  @NonNull
  public TextView getTvAiAvatar() {
    return titleText;
  }
}
