/*
 * Holds a mini room card avatar whose root is a RoomCardMiniAvatarView with a corner-rounded
 * avatar, a badge image and a ripple view. The constructor stores the three children, and two
 * getters give the avatar and badge the names the seat code uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.roomcard.RoomCardMiniAvatarView;
import com.sylabex.party.view.RippleView2;

import androidx.viewbinding.ViewBinding;

public final class RippleAvatarBinding implements ViewBinding {
  @NonNull
  public final RoomCardMiniAvatarView rootView;
  @NonNull
  public final LitCornerImageView avatarImage;
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RippleView2 rippleView;

  /**
   * icon fills avatarImage, hot fills badgeImage and viewRipple fills rippleView.
   */
  public RippleAvatarBinding(@NonNull RoomCardMiniAvatarView rootView,
                             @NonNull LitCornerImageView icon, @NonNull ImageView hot,
                             @NonNull RippleView2 viewRipple) {
    this.rootView = rootView;
    this.avatarImage = icon;
    this.badgeImage = hot;
    this.rippleView = viewRipple;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The mini room card seat reads these views by their ids.

  @NonNull
  public LitCornerImageView getIvAvatar() {
    return avatarImage;
  }

  /**
   * Returns badgeImage, the view passed as hot, under the name getIvEmptyAvatar.
   */
  @NonNull
  public ImageView getIvEmptyAvatar() {
    return badgeImage;
  }
}
