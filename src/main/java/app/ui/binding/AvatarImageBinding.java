/*
 * Binds a ConstraintLayout root to two child views: an avatar view and a corner-clipped selection
 * image. bind looks up each child by id in turn. If both are found, it returns a binding that
 * holds all three views. Otherwise it throws a NullPointerException naming the resource of the
 * first id it could not find. All fields are final and set once in the constructor, so a binding
 * always points into the one tree it was bound from.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class AvatarImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OfoAvatarView avatar;

  @NonNull
  public final LitCornerImageView selectImage;

  public AvatarImageBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView avatar,
      @NonNull LitCornerImageView selectImage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarImageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. id still holds the
    // id that failed, so the message after the block names it. For example, a tree with iv_avatar
    // but no iv_select_image reports iv_select_image.
    missingId: {
      id = R.id.iv_avatar;
      OfoAvatarView avatar = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      LitCornerImageView selectImage = (LitCornerImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // here, after both children were found.
      return new AvatarImageBinding((ConstraintLayout) rootView, avatar, selectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The views under the names of their ids, as GiftSendTargetAdapter reads them. */
  @NonNull
  public OfoAvatarView getIvAvatar() {
    return avatar;
  }

  /**
   * Returns the same view as the selectImage field, under the iv_select_image id name.
   */
  @NonNull
  public LitCornerImageView getIvSelectImage() {
    return selectImage;
  }
}
