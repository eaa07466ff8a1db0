package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

import e6.a_2;
import e6.b_2;

/**
 * Can be built directly or through bind from an already inflated root.
 */
public final class CpAvatarBinding implements a_2 {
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

  public CpAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameAvatarView leftAvatar,
      @NonNull FrameAvatarView rightAvatar, @NonNull ImageView iconImage,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * All seven ids must be present, though only four children become fields. A missing one throws
   * NullPointerException naming it.
   */
  @NonNull
  public static CpAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing id.
    int id;
    // A break leaves the block with id still holding the failed lookup. It skips the return and
    // reaches the throw.
    missingId: {
      id = R.id.iv_avatar_left;
      FrameAvatarView leftAvatar = (FrameAvatarView) b_2.a(id, rootView);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_right;
      FrameAvatarView rightAvatar = (FrameAvatarView) b_2.a(id, rootView);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView iconImage = (ImageView) b_2.a(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_cp_online_anim;
      ImageView ivCpOnlineAnim = (ImageView) b_2.a(id, rootView);
      if (ivCpOnlineAnim == null) {
        break missingId;
      }

      id = R.id.ll_cp_room_status;
      LinearLayout llCpRoomStatus = (LinearLayout) b_2.a(id, rootView);
      if (llCpRoomStatus == null) {
        break missingId;
      }

      // This lookup supplies the nameText field.
      id = R.id.tv_cp_level;
      TextView nameText = (TextView) b_2.a(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_cp_online;
      TextView tvCpOnline = (TextView) b_2.a(id, rootView);
      if (tvCpOnline == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new CpAvatarBinding((ConstraintLayout) rootView, leftAvatar, rightAvatar, iconImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
