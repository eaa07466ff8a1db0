/*
 * Binds one watching-list row: avatar, name, level and wealth icons, role, mic and music marks,
 * the nested member and contribution blocks, and the join image. bind calls the private find
 * helper once per view; find both locates the child and throws when it is absent. So the first
 * missing id in bind's statement order is the one reported. The two nested blocks are bound by
 * their own bind methods from child views found here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Binding of one row of the party watching list (view_party_watching_item): avatar, name, badges, mic and music marks, member and rank blocks, and the invite button. Built from the views its callers read.
 */
public final class ViewPartyWatchingItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameAvatarView avatar;
  @NonNull public final TextView title;
  @NonNull public final LevelIconView levelIcon;
  @NonNull public final WealthLevelIconView wealthIcon;
  @NonNull public final TextView role;
  @NonNull public final ImageView ivOnMic;
  @NonNull public final ImageView musicOn;
  /**
   * These two fields are sub-bindings built from child views of this row. Their own bind calls
   * check the views inside those children.
   */
  @NonNull public final MemberHeaderBinding memberLevelInfo;
  @NonNull public final ContributeLevelBinding contributeValue;
  @NonNull public final ImageView join;

  private ViewPartyWatchingItemBinding(@NonNull LinearLayout rootView, @NonNull FrameAvatarView avatar, @NonNull TextView title, @NonNull LevelIconView levelIcon, @NonNull WealthLevelIconView wealthIcon, @NonNull TextView role, @NonNull ImageView ivOnMic, @NonNull ImageView musicOn, @NonNull MemberHeaderBinding memberLevelInfo, @NonNull ContributeLevelBinding contributeValue, @NonNull ImageView join) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.levelIcon = levelIcon;
    this.wealthIcon = wealthIcon;
    this.role = role;
    this.ivOnMic = ivOnMic;
    this.musicOn = musicOn;
    this.memberLevelInfo = memberLevelInfo;
    this.contributeValue = contributeValue;
    this.join = join;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyWatchingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyWatchingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout params and attaching happens separately, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_party_watching_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartyWatchingItemBinding bind(@NonNull View rootView) {
    // Statement order sets which id the error names: if both avatar and join are missing, avatar
    // is reported.
    FrameAvatarView avatar = find(rootView, R.id.avatar);
    TextView title = find(rootView, R.id.title);
    LevelIconView levelIcon = find(rootView, R.id.level_icon);
    WealthLevelIconView wealthIcon = find(rootView, R.id.wealth_icon);
    TextView role = find(rootView, R.id.role);
    ImageView ivOnMic = find(rootView, R.id.iv_on_mic);
    ImageView musicOn = find(rootView, R.id.music_on);
    // A missing member_level_info throws here, before MemberHeaderBinding.bind runs. A present one
    // can still throw from that nested bind if its own children are absent.
    MemberHeaderBinding memberLevelInfo = MemberHeaderBinding.bind(find(rootView, R.id.member_level_info));
    ContributeLevelBinding contributeValue = ContributeLevelBinding.bind(find(rootView, R.id.contribute_value));
    ImageView join = find(rootView, R.id.join);
    // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
    return new ViewPartyWatchingItemBinding((LinearLayout) rootView, avatar, title, levelIcon, wealthIcon, role, ivOnMic, musicOn, memberLevelInfo, contributeValue, join);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the caller's variable. A child of a different type therefore fails with
    // ClassCastException at that assignment in bind, not inside this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
