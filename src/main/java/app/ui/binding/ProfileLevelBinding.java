package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

import org.libpag.PAGImageView;

/**
 * Only rootView, bottomBorder, frameBg, profileGender and effect are reachable from this binding;
 * the other fifteen constructor views are dropped.
 */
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

  // Only some of the passed views are kept as fields.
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
    // Many parameters share types, four TextViews, four ImageViews and three corner image views,
    // so the order must match the caller exactly.
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.frameBg = frameBg;
    this.profileGender = profileGender;
    this.effect = effect;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
