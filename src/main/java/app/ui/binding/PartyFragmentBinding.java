/*
 * Wraps an inflated party_fragment CoordinatorLayout and exposes its app bar, header entries, hot
 * tag list, tabs and pager as typed final fields. The constructor resolves every field through
 * find, so bind is only a cast, and the first absent id in field order stops construction. Four
 * child views are wrapped in nested bindings instead of being held as plain views, and three
 * getters return existing fields under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Binding of the party home: user header, entries, hot tags, tabs and the room list pager (party_fragment).
 */
public final class PartyFragmentBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final AppBarLayout appbar;
  @NonNull public final ConstraintLayout toolbar;
  @NonNull public final ConstraintLayout clTopUserInfo;
  @NonNull public final FrameAvatarView avatar;
  @NonNull public final ImageView icVClub;
  @NonNull public final TextView name;
  /**
   * Built by RoomCardInnerBinding.bind over the view with id gender, so the field is that binding
   * and not the view itself.
   */
  @NonNull public final RoomCardInnerBinding gender;
  @NonNull public final LevelIconView levelIcon;
  @NonNull public final WealthLevelIconView wealthIcon;
  @NonNull public final LinearLayout coin;
  @NonNull public final TextView coinValue;
  /**
   * Held as the ViewStub itself; this binding never inflates it, so views from the stub's layout
   * cannot be reached through this class.
   */
  @NonNull public final ViewStub llHeadInfo;
  @NonNull public final ImageView partySearch;
  @NonNull public final ImageView partyRank;
  @NonNull public final ImageView partyQa;
  @NonNull public final ImageView partyBag;
  @NonNull public final ImageView starterGift;
  @NonNull public final FrameLayout flActivityCenter;
  @NonNull public final ImageView ivPartyActivityCenter;
  @NonNull public final ImageView ivPartyActivityCenterRedDot;
  @NonNull public final ConstraintLayout clPartyDailyTaskEntry;
  @NonNull public final ImageView ivPartyDailyTaskEntryRedDot;
  @NonNull public final AppCompatImageView packetEntry;
  @NonNull public final PagImageBinding headerFindOne;
  @NonNull public final PartyHomeBigGiftHeaderBinding headerBigGift;
  @NonNull public final PartyMatchEntryBinding matchEntryLayout;
  @NonNull public final RecyclerView rvHotListTag;
  @NonNull public final TabLayout tab;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Fields are assigned in declaration order, each through find, so if both avatar and tab are
   * absent the message names avatar. Each nested binding is built as soon as its root is found,
   * and an exception from inside one propagates out of this constructor.
   */
  private PartyFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    appbar = find(rootView, R.id.appbar);
    toolbar = find(rootView, R.id.toolbar);
    clTopUserInfo = find(rootView, R.id.cl_top_user_info);
    avatar = find(rootView, R.id.avatar);
    icVClub = find(rootView, R.id.ic_v_club);
    name = find(rootView, R.id.name);
    gender = RoomCardInnerBinding.bind(find(rootView, R.id.gender));
    levelIcon = find(rootView, R.id.level_icon);
    wealthIcon = find(rootView, R.id.wealth_icon);
    coin = find(rootView, R.id.coin);
    coinValue = find(rootView, R.id.coin_value);
    llHeadInfo = find(rootView, R.id.ll_head_info);
    partySearch = find(rootView, R.id.party_search);
    partyRank = find(rootView, R.id.party_rank);
    partyQa = find(rootView, R.id.party_qa);
    partyBag = find(rootView, R.id.party_bag);
    starterGift = find(rootView, R.id.starter_gift);
    flActivityCenter = find(rootView, R.id.fl_activity_center);
    ivPartyActivityCenter = find(rootView, R.id.iv_party_activity_center);
    ivPartyActivityCenterRedDot = find(rootView, R.id.iv_party_activity_center_red_dot);
    clPartyDailyTaskEntry = find(rootView, R.id.cl_party_daily_task_entry);
    ivPartyDailyTaskEntryRedDot = find(rootView, R.id.iv_party_daily_task_entry_red_dot);
    packetEntry = find(rootView, R.id.packet_entry);
    headerFindOne = PagImageBinding.bind(find(rootView, R.id.header_find_one));
    headerBigGift = PartyHomeBigGiftHeaderBinding.bind(find(rootView, R.id.header_big_gift));
    matchEntryLayout = PartyMatchEntryBinding.bind(find(rootView, R.id.match_entry_layout));
    rvHotListTag = find(rootView, R.id.rv_hot_list_tag);
    tab = find(rootView, R.id.tab);
    viewPager = find(rootView, R.id.view_pager);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent; the root is added before any views are looked
    // up.
    View root = inflater.inflate(R.layout.party_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyFragmentBinding bind(@NonNull View rootView) {
    // Every lookup happens in the constructor, so this returns a complete binding or throws; the
    // root must be a CoordinatorLayout.
    return new PartyFragmentBinding((CoordinatorLayout) rootView);
  }

  // The app bar listeners and the first-use scroll read these views by the names below.

  /** The app bar (appbar). */
  @NonNull
  public AppBarLayout getAppBar() {
    // Returns the same instance as the public appbar field; these getters are aliases and perform
    // no new lookup.
    return appbar;
  }

  /** The top bar over the app bar (toolbar): its height and background's alpha follow the scroll. */
  @NonNull
  public ConstraintLayout getAppBarTop() {
    return toolbar;
  }

  /** The find-my-one header (headerFindOne), which the first-use scroll brings under the top bar. */
  @NonNull
  public PagImageBinding getHeader() {
    return headerFindOne;
  }
}
