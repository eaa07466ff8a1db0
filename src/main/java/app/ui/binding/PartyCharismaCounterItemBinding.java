/*
 * Binds one row of party_charisma_counter_item: a ConstraintLayout root with avatar, frame, level
 * and wealth icons, two texts, two more images, a plain view v50 and a nested
 * CharismaCounterBinding. bind looks up ten children by id, throws if any is missing, and builds
 * the nested binding from charm_value before calling the constructor. The getters return the same
 * fields under other names, and several of those names differ from the field they return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class PartyCharismaCounterItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by CharismaCounterBinding.bind from the charm_value view; no getter returns it.
   */
  @NonNull
  public final CharismaCounterBinding contentBinding;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView host;

  @NonNull
  public final LitCornerImageView icon;

  @NonNull
  public final ImageView img;

  /**
   * 等级图标
   */
  @NonNull
  public final LevelIconView levelIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView userId;

  /**
   * Bound from v_50; like contentBinding it is read only through its field.
   */
  @NonNull
  public final View v50;

  /**
   * 财富等级图标
   */
  @NonNull
  public final WealthLevelIconView wealthLevelIcon;

  public PartyCharismaCounterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharismaCounterBinding contentBinding, @NonNull ImageView frame,
      @NonNull ImageView host, @NonNull LitCornerImageView icon, @NonNull ImageView img,
      @NonNull LevelIconView levelIcon, @NonNull TextView name, @NonNull TextView userId,
      @NonNull View v50, @NonNull WealthLevelIconView wealthLevelIcon) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.frame = frame;
    this.host = host;
    this.icon = icon;
    this.img = img;
    this.levelIcon = levelIcon;
    this.name = name;
    this.userId = userId;
    this.v50 = v50;
    this.wealthLevelIcon = wealthLevelIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The views under the names the charisma counter list reads them by. */
  @NonNull
  public ImageView getFrameView() {
    return frame;
  }

  @NonNull
  public LitCornerImageView getAvatarView() {
    return icon;
  }

  @NonNull
  public WealthLevelIconView getWealthView() {
    return wealthLevelIcon;
  }

  @NonNull
  public LevelIconView getLevelView() {
    return levelIcon;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // The root typed as ConstraintLayout, the same object getRoot returns as View.
    return rootView;
  }

  /** The nickname, the rank number, the v-club mark and the top-three medal, as the counter list reads them. */
  public TextView getIdText() {
    // Returns name, the view bound from tv_name.
    return name;
  }

  public TextView getNameText() {
    // Returns userId, the view bound from tv_user_id.
    return userId;
  }

  public ImageView getBadgeView() {
    // Returns img, the view bound from iv_img.
    return img;
  }

  public ImageView getCoverView() {
    // Returns host, the view bound from iv_host.
    return host;
  }

  /** Binds a row of party_charisma_counter_item; throws NullPointerException if a view is missing. */
  @NonNull
  public static PartyCharismaCounterItemBinding bind(@NonNull View rootView) {
    // charm_value stays a plain View because only CharismaCounterBinding.bind reads it, after the
    // null check.
    View charmValue = rootView.findViewById(R.id.charm_value);
    ImageView frame = rootView.findViewById(R.id.iv_frame);
    ImageView host = rootView.findViewById(R.id.iv_host);
    LitCornerImageView icon = rootView.findViewById(R.id.iv_icon);
    ImageView img = rootView.findViewById(R.id.iv_img);
    LevelIconView levelIcon = rootView.findViewById(R.id.level_icon);
    TextView name = rootView.findViewById(R.id.tv_name);
    TextView userId = rootView.findViewById(R.id.tv_user_id);
    View v50 = rootView.findViewById(R.id.v_50);
    WealthLevelIconView wealthLevelIcon = rootView.findViewById(R.id.wealth_level_icon);
    // One combined test, so the message names the layout but not which of the ten ids is absent.
    if (charmValue == null || frame == null || host == null || icon == null || img == null || levelIcon == null
        || name == null || userId == null || v50 == null || wealthLevelIcon == null) {
      throw new NullPointerException("Missing required view in party_charisma_counter_item");
    }
    // The root must be a ConstraintLayout, else ClassCastException.
    return new PartyCharismaCounterItemBinding((ConstraintLayout) rootView, CharismaCounterBinding.bind(charmValue), frame,
        host, icon, img, levelIcon, name, userId, v50, wealthLevelIcon);
  }
}
