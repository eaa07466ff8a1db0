package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class UserCardBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CharismaCounterBinding badges;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView ivHost;

  @NonNull
  public final LitCornerImageView ivIcon;

  @NonNull
  public final LevelIconView levelIcon;

  @NonNull
  public final OfoListView listView;

  @NonNull
  public final ImageView placeHolderTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final WealthLevelIconView wealthLevelIcon;

  /**
   * frame, ivHost and placeHolderTag are all ImageView, so passing them in the wrong order still
   * compiles. Keep callers in step with this parameter order.
   */
  public UserCardBinding3(@NonNull ConstraintLayout rootView, @NonNull CharismaCounterBinding badges,
      @NonNull ImageView frame, @NonNull ImageView ivHost,
      @NonNull LitCornerImageView ivIcon, @NonNull LevelIconView levelIcon,
      @NonNull OfoListView listView, @NonNull ImageView placeHolderTag, @NonNull TextView tvName,
      @NonNull WealthLevelIconView wealthLevelIcon) {
    this.rootView = rootView;
    this.badges = badges;
    this.frame = frame;
    this.ivHost = ivHost;
    this.ivIcon = ivIcon;
    this.levelIcon = levelIcon;
    this.listView = listView;
    this.placeHolderTag = placeHolderTag;
    this.tvName = tvName;
    this.wealthLevelIcon = wealthLevelIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The views under the names the contribution page reads them by. */
  public LitCornerImageView getIvTop1Avatar() {
    return ivIcon;
  }

  public TextView getTvTop1Name() {
    return tvName;
  }

  public WealthLevelIconView getWealthIcon() {
    return wealthLevelIcon;
  }

  public ImageView getIcVClub() {
    return frame;
  }

  public CharismaCounterBinding getCharmValue() {
    return badges;
  }

  public ImageView getIvHatIcon() {
    return ivHost;
  }

  public ImageView getCoverView() {
    return placeHolderTag;
  }
}
