/*
 * Holds the ConstraintLayout root of a user info block, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class PartyProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes the root first, then a framed avatar, a name text, a gender-age binding, a level icon, a
   * country text and a wealth level icon. The root is stored as rootView.
   */
  public PartyProfileBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView root,
      @NonNull TextView userInfoName, @NonNull GenderAgeBinding userInfoGenderAgeLayout,
      @NonNull LevelIconView userInfoLevelIcon, @NonNull TextView userInfoCountryName,
      @NonNull WealthLevelIconView userInfoWealthLevelIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
