/*
 * Binds a PartyMsgBadgeLayout root to its level, wealth, club, new-user and owner icons and to two
 * nested bindings, ContributeLevelBinding and MemberHeaderBinding. bind walks the children in a
 * fixed order, each lookup nested inside the success of the one before, and binds each nested
 * layout as soon as its view is found. The first missing id ends the walk and is named in the
 * thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.PartyMsgBadgeLayout;
import com.sylabex.party.view.WealthLevelIconView;

public final class PartyMsgBadgeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PartyMsgBadgeLayout rootView;

  /**
   * 贡献值
   */
  @NonNull
  public final ContributeLevelBinding contributeValue;

  @NonNull
  public final ImageView icVClub;

  @NonNull
  public final ImageView ivNewUser;

  @NonNull
  public final LevelIconView levelIcon;

  /**
   * 成员
   */
  @NonNull
  public final MemberHeaderBinding memberInfo;

  @NonNull
  public final ImageView ownerIcon;

  /**
   * Filled from the wealth_icon id, not from an id named after the field.
   */
  @NonNull
  public final WealthLevelIconView wealthLevelIcon;

  public PartyMsgBadgeBinding(@NonNull PartyMsgBadgeLayout rootView,
      @NonNull ContributeLevelBinding contributeValue, @NonNull ImageView icVClub,
      @NonNull ImageView ivNewUser, @NonNull LevelIconView levelIcon,
      @NonNull MemberHeaderBinding memberInfo, @NonNull ImageView ownerIcon,
      @NonNull WealthLevelIconView wealthLevelIcon) {
    this.rootView = rootView;
    this.contributeValue = contributeValue;
    this.icVClub = icVClub;
    this.ivNewUser = ivNewUser;
    this.levelIcon = levelIcon;
    this.memberInfo = memberInfo;
    this.ownerIcon = ownerIcon;
    this.wealthLevelIcon = wealthLevelIcon;
  }

  @Override
  @NonNull
  public final PartyMsgBadgeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMsgBadgeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; on a failed lookup it is left at that id for the message
    // below.
    int id;
    missingId: {
      id = R.id.contribute_value;
      View contributeValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contribute_value);
      if (contributeValue != null) {
        // Runs before ic_v_club and the later ids are checked, so an error raised inside
        // ContributeLevelBinding.bind surfaces ahead of a missing later view.
        ContributeLevelBinding binding_contributeValue = ContributeLevelBinding.bind(contributeValue);
        id = R.id.ic_v_club;
        ImageView icVClub = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_v_club);
        if (icVClub != null) {
          id = R.id.iv_new_user;
          ImageView ivNewUser = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_new_user);
          if (ivNewUser != null) {
            id = R.id.level_icon;
            LevelIconView levelIcon = (LevelIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.level_icon);
            if (levelIcon != null) {
              id = R.id.member_info;
              View memberInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.member_info);
              if (memberInfo != null) {
                // Likewise bound before owner_icon and wealth_icon are looked up.
                MemberHeaderBinding binding_memberInfo = MemberHeaderBinding.bind(memberInfo);
                id = R.id.owner_icon;
                ImageView ownerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.owner_icon);
                if (ownerIcon != null) {
                  // The last check; only when it passes is the binding built.
                  id = R.id.wealth_icon;
                  WealthLevelIconView wealthLevelIcon = (WealthLevelIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.wealth_icon);
                  if (wealthLevelIcon != null) {
                    return new PartyMsgBadgeBinding((PartyMsgBadgeLayout) rootView, binding_contributeValue, icVClub, ivNewUser, levelIcon, binding_memberInfo, ownerIcon, wealthLevelIcon);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: every lookup succeeds up to member_info and owner_icon is absent, so id is
    // owner_icon and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
