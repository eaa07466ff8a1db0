/*
 * Holds a mic seat's seven views with the PartyMiniAvatarView as root, all supplied to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView;
import com.sylabex.party.view.MicRippleView;
import com.sylabex.party.view.PartyMiniAvatarView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class MicAvatarBinding implements ViewBinding {
  @NonNull
  public final PartyMiniAvatarView avatarView;

  @NonNull
  public final SimpleAvatarAnimView animView;

  /**
   * A libpag PAGImageView, which shows PAG animations.
   */
  @NonNull
  public final PAGImageView pagImageView;

  @NonNull
  public final LitCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivEmptyAvatar;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final MicRippleView rippleView;

  /**
   * Seven required arguments in field order. ivEmptyAvatar and micIcon share a type, so swapping them
   * compiles.
   */
  public MicAvatarBinding(@NonNull PartyMiniAvatarView avatarView,
      @NonNull SimpleAvatarAnimView animView, @NonNull PAGImageView pagImageView,
      @NonNull LitCornerImageView cornerImage, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull MicRippleView rippleView) {
    // Assignment follows argument position: cornerImage becomes ivAvatar, iconOne ivEmptyAvatar
    // and iconTwo micIcon.
    this.avatarView = avatarView;
    this.animView = animView;
    this.pagImageView = pagImageView;
    this.ivAvatar = cornerImage;
    this.ivEmptyAvatar = iconOne;
    this.micIcon = iconTwo;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is avatarView itself, so getRoot and the avatarView field are one object.
    return avatarView;
  }

}
