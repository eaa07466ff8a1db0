/*
 * Binds a user avatar card. bind looks up twelve children of the ConstraintLayout root in a fixed
 * order, wraps the gender_view child in its own GenderAgeBinding, and hands the found views to the
 * constructor. Each step records its id before the lookup, and a null result breaks out of the
 * labeled block so the exception names that id. The fl_label and ll_party_status lookups must
 * succeed too, but those two views are not stored.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserAvatarBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView animView;
  @NonNull public final ImageView animInactiveView;
  @NonNull public final FrameAvatarView avatarView;
  @NonNull public final TextView contentView;
  @NonNull public final ImageView followView;
  /**
   * A nested binding for the gender view rather than a plain view; bind builds it from the
   * gender_view child through GenderAgeBinding.bind.
   */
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

  /** The views under the names the own-room card of the mine tab reads. */
  @NonNull public ImageView getIvHeatingTag() { return heatingTagView; }
  /**
   * getMineTag, getAnimInactive and getFollow drop the View suffix of their field names. Each
   * returns the field itself.
   */
  @NonNull public ImageView getMineTag() { return mineTagView; }
  @NonNull public ImageView getAnimInactive() { return animInactiveView; }
  @NonNull public ImageView getFollow() { return followView; }
  @NonNull public ImageView getIvLock() { return lockView; }

  @NonNull
  public static UserAvatarBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if anim and anim_inactive are found but
    // avatar is not, id holds R.id.avatar when the block breaks, and the message names it.
    int id;
    missingId: {
      id = R.id.anim;
      ImageView animView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.anim);
      if (animView == null) {
        break missingId;
      }

      id = R.id.anim_inactive;
      ImageView animInactiveView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.anim_inactive);
      if (animInactiveView == null) {
        break missingId;
      }

      id = R.id.avatar;
      FrameAvatarView avatarView = (FrameAvatarView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatarView == null) {
        break missingId;
      }

      // This id comes from a different R class than the others. The assignment and the lookup must
      // use the same constant so that a failure names the right view.
      id = com.appsflyer.R.id.content;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.content);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fl_label;
      // fl_label must exist for bind to succeed but is not passed on; a layout without it makes
      // bind throw.
      FlowLayout flLabel = (FlowLayout) ViewBindings.findChildViewById(rootView, R.id.fl_label);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView followView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.follow);
      if (followView == null) {
        break missingId;
      }

      id = R.id.gender_view;
      // Fetched as a plain View because it is turned into a GenderAgeBinding below rather than
      // stored directly.
      View genderViewView = ViewBindings.findChildViewById(rootView, R.id.gender_view);
      if (genderViewView == null) {
        break missingId;
      }
      // This call sits inside the block and nothing catches around it, so any exception it throws
      // propagates as it is instead of through the message below.
      GenderAgeBinding genderView = GenderAgeBinding.bind(genderViewView);

      id = R.id.iv_heating_tag;
      ImageView heatingTagView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_heating_tag);
      if (heatingTagView == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView lockView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lock);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.ll_party_status;
      // Like fl_label, ll_party_status must exist but is not kept after the check.
      LinearLayout llPartyStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_party_status);
      if (llPartyStatus == null) {
        break missingId;
      }

      id = R.id.mine_tag;
      ImageView mineTagView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mine_tag);
      if (mineTagView == null) {
        break missingId;
      }

      id = R.id.online;
      TextView onlineView = (TextView) ViewBindings.findChildViewById(rootView, R.id.online);
      if (onlineView == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found. It throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new UserAvatarBinding((ConstraintLayout) rootView, animView, animInactiveView,
          avatarView, contentView, followView, genderView, heatingTagView, lockView,
          mineTagView, onlineView);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
