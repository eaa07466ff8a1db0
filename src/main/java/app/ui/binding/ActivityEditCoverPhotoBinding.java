/*
 * Holds direct references to the views of a cover-photo editing screen: a background image, two
 * ConstraintLayout containers, a LitCornerImageView and a badge ImageView for each side. The
 * constructor receives views that were already found elsewhere and stores them as they are.
 * Callers then read them either through the public final fields or through getters that return the
 * same instances under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class ActivityEditCoverPhotoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final LitCornerImageView leftCornerImage;

  @NonNull
  public final LitCornerImageView rightCornerImage;

  @NonNull
  public final ImageView leftBadge;

  @NonNull
  public final ImageView rightBadge;

  public ActivityEditCoverPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ConstraintLayout leftContainer, @NonNull ConstraintLayout rightContainer,
      @NonNull LitCornerImageView leftCornerImage, @NonNull LitCornerImageView rightCornerImage,
      @NonNull ImageView leftBadge, @NonNull ImageView rightBadge) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftCornerImage = leftCornerImage;
    this.rightCornerImage = rightCornerImage;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The cover photo editor (activity_edit_cover_photo) reads these views by their layout names.

  @NonNull
  public ImageView getBack() {
    return backgroundImage;
  }

  /**
   * Each getter returns the same object as one public field, so the two names can be used
   * interchangeably. getClCover and getIvCover give the left container and image; getClUnlock and
   * getIvUnlock give the right ones.
   */
  @NonNull
  public ConstraintLayout getClCover() {
    return leftContainer;
  }

  @NonNull
  public ConstraintLayout getClUnlock() {
    return rightContainer;
  }

  @NonNull
  public LitCornerImageView getIvCover() {
    return leftCornerImage;
  }

  @NonNull
  public LitCornerImageView getIvUnlock() {
    return rightCornerImage;
  }

  /**
   * Both badge getters share the IvUnlock prefix, but getIvUnlockAdd returns leftBadge while
   * getIvUnlockEdit returns rightBadge.
   */
  @NonNull
  public ImageView getIvUnlockAdd() {
    return leftBadge;
  }

  @NonNull
  public ImageView getIvUnlockEdit() {
    return rightBadge;
  }
}
