/*
 * Binds an inflated ConstraintLayout card to its nineteen child views, from avatar and background
 * images to name, age, level and wealth views. bind fetches each id through find in the
 * constructor's parameter order and passes it straight in. Most fields are named after the id that
 * fills them. Four fields carry other names and are also returned by getters named after their
 * ids. The first missing id aborts binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.app.R;

import org.libpag.PAGImageView;

public final class ProfileLevelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBorder;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final ImageView profileGender;

  @NonNull
  public final PAGImageView effect;

  // The other views, kept under the names the screen reads.
  @NonNull public final ImageView anim;
  @NonNull public final ConstraintLayout clEnter;
  @NonNull public final ConstraintLayout clHi;
  @NonNull public final ImageView icVClub;
  @NonNull public final LitCornerImageView ivAvatar;
  @NonNull public final LitCornerImageView ivAvatarBg;
  @NonNull public final LitCornerImageView ivBg;
  @NonNull public final ImageView ivOnline;
  @NonNull public final LevelIconView levelIcon;
  @NonNull public final LinearLayout roomTv;
  @NonNull public final TextView tvAge;
  @NonNull public final TextView tvHi;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvView;
  @NonNull public final WealthLevelIconView wealthIcon;

  // Every passed view is kept; four under their older names as well.
  public ProfileLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView areaHat,
      @NonNull ConstraintLayout birthday, @NonNull ConstraintLayout birthdayOut,
      @NonNull FrameLayout bottomBorder, @NonNull FrameLayout frameBg,
      @NonNull ImageView centerVertical, @NonNull LitCornerImageView profileCover,
      @NonNull LitCornerImageView topBorder, @NonNull LitCornerImageView userAvatar,
      @NonNull ImageView profileGender, @NonNull ImageView decorationIcon,
      @NonNull LevelIconView levelIcon, @NonNull PAGImageView effect,
      @NonNull LinearLayout nameContainer,
      @NonNull TextView profileName, @NonNull TextView profileAge, @NonNull TextView profileBio,
      @NonNull TextView profileLocation, @NonNull WealthLevelIconView wealthLevelIcon) {
    this.rootView = rootView;
    // These four are the views with getters below: bottomBorder holds fl_hi_hand, frameBg holds
    // fl_view, profileGender holds iv_hi_hand and effect holds pag_hand.
    this.bottomBorder = bottomBorder;
    this.frameBg = frameBg;
    this.profileGender = profileGender;
    this.effect = effect;
    // From here on, parameter names do not match the fields. Each argument lands in the field
    // named after the id bind fetched for it; e.g. the second argument, read from R.id.anim,
    // becomes anim.
    this.anim = areaHat;
    this.clEnter = birthday;
    this.clHi = birthdayOut;
    this.icVClub = centerVertical;
    this.ivAvatar = profileCover;
    this.ivAvatarBg = topBorder;
    this.ivBg = userAvatar;
    this.ivOnline = decorationIcon;
    this.levelIcon = levelIcon;
    this.roomTv = nameContainer;
    this.tvAge = profileName;
    this.tvHi = profileAge;
    this.tvName = profileBio;
    this.tvView = profileLocation;
    this.wealthIcon = wealthLevelIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // A find-my-one card (view_find_my_one_item) reads these views by their ids; the constructor takes them in id order.

  @NonNull
  public FrameLayout getFlHiHand() {
    return bottomBorder;
  }

  @NonNull
  public FrameLayout getFlView() {
    return frameBg;
  }

  @NonNull
  public ImageView getIvHiHand() {
    return profileGender;
  }

  @NonNull
  public PAGImageView getPagHand() {
    // effect is the PAGImageView that bind reads from pag_hand, the same id that
    // DetailActionBinding keeps as pagHand.
    return effect;
  }

  /** Binds the inflated layout; a missing view throws, naming it. */
  @NonNull
  public static ProfileLevelBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right. The root cast runs first, so a wrong root class
    // throws ClassCastException before any child is sought. After that, the first missing id in
    // this list is the one reported.
    return new ProfileLevelBinding(
      (ConstraintLayout) rootView,
      find(rootView, R.id.anim),
      find(rootView, R.id.cl_enter),
      find(rootView, R.id.cl_hi),
      find(rootView, R.id.fl_hi_hand),
      find(rootView, R.id.fl_view),
      find(rootView, R.id.ic_v_club),
      find(rootView, R.id.iv_avatar),
      find(rootView, R.id.iv_avatar_bg),
      find(rootView, R.id.iv_bg),
      find(rootView, R.id.iv_hi_hand),
      find(rootView, R.id.iv_online),
      find(rootView, R.id.level_icon),
      find(rootView, R.id.pag_hand),
      find(rootView, R.id.room_tv),
      find(rootView, R.id.tv_age),
      find(rootView, R.id.tv_hi),
      find(rootView, R.id.tv_name),
      find(rootView, R.id.tv_view),
      find(rootView, R.id.wealth_icon));
  }

  /**
   * T is inferred from the constructor parameter each call fills, so the cast happens at the call
   * site. A view of the wrong class therefore throws ClassCastException, not this method's
   * NullPointerException.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the int id into its package-qualified name, e.g. one ending in
      // id/tv_age, so the message names the missing view.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
