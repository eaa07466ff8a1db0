/*
 * Binds a card whose ConstraintLayout root holds two framed avatars, a center image, an online
 * animation, a room status row and two text views. bind looks them up in a fixed order and leaves
 * the labeled block at the first missing one, so the thrown message names that id; on success it
 * builds the binding. Three getters return the avatar and center fields under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CpAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameAvatarView leftAvatar;

  @NonNull
  public final FrameAvatarView rightAvatar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView ivCpOnlineAnim;

  @NonNull
  public final LinearLayout llCpRoomStatus;

  /**
   * nameText receives the view found at tv_cp_level; each argument is stored as given with no
   * checks.
   */
  public CpAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameAvatarView leftAvatar,
      @NonNull FrameAvatarView rightAvatar, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull ImageView ivCpOnlineAnim,
      @NonNull LinearLayout llCpRoomStatus) {
    this.rootLayout = rootLayout;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.ivCpOnlineAnim = ivCpOnlineAnim;
    this.llCpRoomStatus = llCpRoomStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** The avatars and the ring under the names the lover card binder reads. */
  @NonNull public FrameAvatarView getIvAvatarLeft() { return leftAvatar; }
  /**
   * Each getter returns its field itself, so changes through either name reach the same view.
   */
  @NonNull public FrameAvatarView getIvAvatarRight() { return rightAvatar; }
  @NonNull public ImageView getIvCenter() { return iconImage; }

  /**
   * All seven ids must be present, though only six children become fields. A missing one throws
   * NullPointerException naming it.
   */
  @NonNull
  public static CpAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing id.
    int id;
    // The order of lookups decides which id is reported when several are missing: with both
    // iv_center and tv_cp_online absent, the message names iv_center.
    missingId: {
      id = R.id.iv_avatar_left;
      FrameAvatarView leftAvatar = (FrameAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_right;
      FrameAvatarView rightAvatar = (FrameAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_cp_online_anim;
      ImageView ivCpOnlineAnim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCpOnlineAnim == null) {
        break missingId;
      }

      id = R.id.ll_cp_room_status;
      LinearLayout llCpRoomStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCpRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_cp_level;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_cp_online;
      TextView tvCpOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCpOnline == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, so nameText goes before ivCpOnlineAnim even
      // though it was found after it.
      return new CpAvatarBinding((ConstraintLayout) rootView, leftAvatar, rightAvatar, iconImage,
          nameText, ivCpOnlineAnim, llCpRoomStatus);
    }
    // id still holds the last value assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
