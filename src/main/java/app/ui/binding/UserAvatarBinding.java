package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

import e6.a_2;
import e6.b_2;

/**
 * Holds eleven fields. genderView is a nested GenderAgeBinding, not a View, and is built from the
 * gender_view child.
 */
public final class UserAvatarBinding implements a_2 {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView animView;
  @NonNull public final ImageView animInactiveView;
  @NonNull public final FrameAvatarView avatarView;
  @NonNull public final TextView contentView;
  @NonNull public final ImageView followView;
  @NonNull public final GenderAgeBinding genderView;
  @NonNull public final ImageView heatingTagView;
  @NonNull public final ImageView lockView;
  @NonNull public final ImageView mineTagView;
  @NonNull public final TextView onlineView;

  public UserAvatarBinding(@NonNull ConstraintLayout root, @NonNull ImageView animView,
      @NonNull ImageView animInactiveView, @NonNull FrameAvatarView avatarView,
      @NonNull TextView contentView, @NonNull ImageView followView,
      @NonNull GenderAgeBinding genderView, @NonNull ImageView heatingTagView,
      @NonNull ImageView lockView, @NonNull ImageView mineTagView,
      @NonNull TextView onlineView) {
    this.root = root;
    this.animView = animView;
    this.animInactiveView = animInactiveView;
    this.avatarView = avatarView;
    this.contentView = contentView;
    this.followView = followView;
    this.genderView = genderView;
    this.heatingTagView = heatingTagView;
    this.lockView = lockView;
    this.mineTagView = mineTagView;
    this.onlineView = onlineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UserAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before running, so a null result breaks out with id naming that
    // view. Checks run top to bottom, so only the first missing view is reported.
    missingId: {
      id = R.id.anim;
      ImageView animView = (ImageView) b_2.a(R.id.anim, rootView);
      if (animView == null) {
        break missingId;
      }

      id = R.id.anim_inactive;
      ImageView animInactiveView = (ImageView) b_2.a(R.id.anim_inactive, rootView);
      if (animInactiveView == null) {
        break missingId;
      }

      id = R.id.avatar;
      FrameAvatarView avatarView = (FrameAvatarView) b_2.a(R.id.avatar, rootView);
      if (avatarView == null) {
        break missingId;
      }

      // This ID comes from com.appsflyer.R, not the app R class. The id assignment and the lookup
      // must use the same constant.
      id = com.appsflyer.R.id.content;
      TextView contentView = (TextView) b_2.a(com.appsflyer.R.id.content, rootView);
      if (contentView == null) {
        break missingId;
      }

      // fl_label is required, since a missing one throws, yet the FlowLayout is not stored in the
      // binding.
      id = R.id.fl_label;
      FlowLayout flLabel = (FlowLayout) b_2.a(R.id.fl_label, rootView);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView followView = (ImageView) b_2.a(R.id.follow, rootView);
      if (followView == null) {
        break missingId;
      }

      id = R.id.gender_view;
      View genderViewView = b_2.a(R.id.gender_view, rootView);
      if (genderViewView == null) {
        break missingId;
      }
      // This is reached only after the null check, so GenderAgeBinding.bind always gets a non-null
      // view. Any exception it throws propagates out of this bind.
      GenderAgeBinding genderView = GenderAgeBinding.bind(genderViewView);

      id = R.id.iv_heating_tag;
      ImageView heatingTagView = (ImageView) b_2.a(R.id.iv_heating_tag, rootView);
      if (heatingTagView == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView lockView = (ImageView) b_2.a(R.id.iv_lock, rootView);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.ll_party_status;
      // ll_party_status is likewise required but not kept.
      LinearLayout llPartyStatus = (LinearLayout) b_2.a(R.id.ll_party_status, rootView);
      if (llPartyStatus == null) {
        break missingId;
      }

      id = R.id.mine_tag;
      ImageView mineTagView = (ImageView) b_2.a(R.id.mine_tag, rootView);
      if (mineTagView == null) {
        break missingId;
      }

      id = R.id.online;
      TextView onlineView = (TextView) b_2.a(R.id.online, rootView);
      if (onlineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new UserAvatarBinding((ConstraintLayout) rootView, animView, animInactiveView,
          avatarView, contentView, followView, genderView, heatingTagView, lockView,
          mineTagView, onlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
