/*
 * Holds the views of the dialog_charisma_contribution layout for one user's contribution page.
 * inflate builds the view tree without attaching it, adds it to the parent on request, then passes
 * the root to bind. bind looks up every child by id, throws if any is absent, and wraps the
 * charm_value view in a nested CharismaCounterBinding before calling the constructor. The getters
 * return the same fields under names that follow the layout ids.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class DialogCharismaContributionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: bind builds it from the charm_value view, and getCharmValue
   * returns it.
   */
  @NonNull
  public final CharismaCounterBinding badges;

  /**
   * Bound from ic_v_club, which is why its getter is getIcVClub.
   */
  @NonNull
  public final ImageView frame;

  /**
   * Bound from iv_hat_icon; getIvHatIcon returns it.
   */
  @NonNull
  public final ImageView ivHost;

  /**
   * Bound from iv_top1_avatar; getIvTop1Avatar returns it.
   */
  @NonNull
  public final LitCornerImageView ivIcon;

  /**
   * levelIcon and listView have no getter here and are read through these fields.
   */
  @NonNull
  public final LevelIconView levelIcon;

  @NonNull
  public final OfoListView listView;

  /**
   * Bound from iv_cover, not from an id named after the field; getCoverView returns it.
   */
  @NonNull
  public final ImageView placeHolderTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final WealthLevelIconView wealthLevelIcon;

  public DialogCharismaContributionBinding(@NonNull ConstraintLayout rootView, @NonNull CharismaCounterBinding badges,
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

  /** Inflates dialog_charisma_contribution, a user's charisma contributors. */
  @NonNull
  public static DialogCharismaContributionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_charisma_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharismaContributionBinding bind(@NonNull View rootView) {
    View charmValue = rootView.findViewById(R.id.charm_value);
    ImageView frame = rootView.findViewById(R.id.ic_v_club);
    ImageView ivHost = rootView.findViewById(R.id.iv_hat_icon);
    LitCornerImageView ivIcon = rootView.findViewById(R.id.iv_top1_avatar);
    LevelIconView levelIcon = rootView.findViewById(R.id.level_icon);
    OfoListView listView = rootView.findViewById(R.id.list_view);
    ImageView placeHolderTag = rootView.findViewById(R.id.iv_cover);
    TextView tvName = rootView.findViewById(R.id.tv_top1_name);
    WealthLevelIconView wealthLevelIcon = rootView.findViewById(R.id.wealth_level_icon);
    // All nine lookups are tested in one condition, so the message names the layout but not which
    // id was absent.
    if (charmValue == null || frame == null || ivHost == null || ivIcon == null || levelIcon == null
        || listView == null || placeHolderTag == null || tvName == null || wealthLevelIcon == null) {
      throw new NullPointerException("Missing required view in dialog_charisma_contribution");
    }
    // The root must be a ConstraintLayout, else ClassCastException; CharismaCounterBinding.bind
    // runs only after the null checks pass.
    return new DialogCharismaContributionBinding((ConstraintLayout) rootView, CharismaCounterBinding.bind(charmValue), frame, ivHost,
        ivIcon, levelIcon, listView, placeHolderTag, tvName, wealthLevelIcon);
  }
}
