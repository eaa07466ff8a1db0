/*
 * Wraps the dialog_party_gift layout, whose FrameLayout root holds the gift sheet, and exposes its
 * views as final fields. bind first checks all 34 ids, with compose_view last, and throws naming
 * the first one that is absent. Only then does it look up each view again, cast it and pass 33 of
 * them to the private constructor. The constructor adds aliases, three extra names for the all-mic
 * switch and one for the show_all_on_mac view. It also looks up composeView itself, which is why
 * compose_view is in the checked list although it is not a constructor parameter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.app.R;
import com.sylabex.party.gift.GiftDialogConstraintLayout;

/** Binding for the party gift sheet (R.layout.dialog_party_gift): tabs and pages of gifts, send targets, count and send button, banners and ring guide. */
public final class GiftDialogBinding implements ViewBinding {
  /**
   * Kept private, so getRoot is its only exit. bind casts the inflated root to FrameLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own GiftDialogConstraintLayout. bind casts to it, so the layout must
   * declare that class for cl_gift.
   */
  @NonNull
  public final GiftDialogConstraintLayout clGift;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ConstraintLayout clExpensiveBanner;

  @NonNull
  public final ImageView ivExpensiveBannerGift;

  @NonNull
  public final TextView tvExpensiveBannerGiftName;

  @NonNull
  public final ConstraintLayout clExpensiveGiftIntroduce;

  @NonNull
  public final ImageView ivExpensiveGiftIcon;

  @NonNull
  public final TextView tvExpensiveGiftName;

  @NonNull
  public final TextView tvExpensiveGiftPrice;

  @NonNull
  public final ConstraintLayout clRingGuide;

  @NonNull
  public final ImageView ivRingGuideTarget;

  @NonNull
  public final ImageView ivRingGuideQa;

  @NonNull
  public final TextView tvRingGuideTitle2;

  @NonNull
  public final TextView tvRingGuideLevel;

  @NonNull
  public final TextView tvRingGuideDesc;

  @NonNull
  public final ConstraintLayout clSendTarget;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final RecyclerView rlTarget;

  @NonNull
  public final ConstraintLayout clSwitchAllMic;

  /**
   * The one switch instance that selectAllCheck, selectAll and selectAllSwitch also point to. A
   * listener or checked state set through any of the four names is seen through all of them.
   */
  @NonNull
  public final SwitchCompat switchAllMic;

  /** The all-on-mic switch under the names the gift dialog's listeners read it by. */
  @NonNull
  public final SwitchCompat selectAllCheck;

  /** The all-on-mic switch under the names the gift dialog's listeners read it by. */
  @NonNull
  public final SwitchCompat selectAll;

  /** The all-on-mic switch under the names the gift dialog's listeners read it by. */
  @NonNull
  public final SwitchCompat selectAllSwitch;

  /**
   * A plain View passed to the constructor without a cast, so its class in the layout is not
   * constrained here. tvSwitchAll aliases it.
   */
  @NonNull
  public final View showAllOnMac;

  /** The all-on-mic label under the name the switch listeners read it by. */
  @NonNull
  public final View tvSwitchAll;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ImageView ivHardTabBag;

  @NonNull
  public final ImageView ivHardTabOutfit;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView rvColorful;

  @NonNull
  public final TextView myDiamond;

  @NonNull
  public final ConstraintLayout clSendNum;

  @NonNull
  public final TextView tvSendNum;

  @NonNull
  public final ImageView ivShowNumChoice;

  @NonNull
  public final RecyclerView rlSendNum;

  @NonNull
  public final TextView btnSend;

  /** Hosts the Compose content that the level-gift sheet sets. */
  @NonNull
  public final ComposeView composeView;

  /**
   * Takes 33 child views. composeView is not a parameter and is filled from rootView at the end.
   */
  private GiftDialogBinding(@NonNull FrameLayout rootView, @NonNull GiftDialogConstraintLayout clGift, @NonNull ConstraintLayout clBanner, @NonNull ImageView ivBanner, @NonNull ConstraintLayout clExpensiveBanner, @NonNull ImageView ivExpensiveBannerGift, @NonNull TextView tvExpensiveBannerGiftName, @NonNull ConstraintLayout clExpensiveGiftIntroduce, @NonNull ImageView ivExpensiveGiftIcon, @NonNull TextView tvExpensiveGiftName, @NonNull TextView tvExpensiveGiftPrice, @NonNull ConstraintLayout clRingGuide, @NonNull ImageView ivRingGuideTarget, @NonNull ImageView ivRingGuideQa, @NonNull TextView tvRingGuideTitle2, @NonNull TextView tvRingGuideLevel, @NonNull TextView tvRingGuideDesc, @NonNull ConstraintLayout clSendTarget, @NonNull TextView tvSendTo, @NonNull RecyclerView rlTarget, @NonNull ConstraintLayout clSwitchAllMic, @NonNull SwitchCompat switchAllMic, @NonNull View showAllOnMac, @NonNull TabLayout tab, @NonNull ImageView ivHardTabBag, @NonNull ImageView ivHardTabOutfit, @NonNull ViewPager2 viewPager, @NonNull RecyclerView rvColorful, @NonNull TextView myDiamond, @NonNull ConstraintLayout clSendNum, @NonNull TextView tvSendNum, @NonNull ImageView ivShowNumChoice, @NonNull RecyclerView rlSendNum, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.clBanner = clBanner;
    this.ivBanner = ivBanner;
    this.clExpensiveBanner = clExpensiveBanner;
    this.ivExpensiveBannerGift = ivExpensiveBannerGift;
    this.tvExpensiveBannerGiftName = tvExpensiveBannerGiftName;
    this.clExpensiveGiftIntroduce = clExpensiveGiftIntroduce;
    this.ivExpensiveGiftIcon = ivExpensiveGiftIcon;
    this.tvExpensiveGiftName = tvExpensiveGiftName;
    this.tvExpensiveGiftPrice = tvExpensiveGiftPrice;
    this.clRingGuide = clRingGuide;
    this.ivRingGuideTarget = ivRingGuideTarget;
    this.ivRingGuideQa = ivRingGuideQa;
    this.tvRingGuideTitle2 = tvRingGuideTitle2;
    this.tvRingGuideLevel = tvRingGuideLevel;
    this.tvRingGuideDesc = tvRingGuideDesc;
    this.clSendTarget = clSendTarget;
    this.tvSendTo = tvSendTo;
    this.rlTarget = rlTarget;
    this.clSwitchAllMic = clSwitchAllMic;
    this.switchAllMic = switchAllMic;
    // These aliases copy switchAllMic, so they must stay after its assignment. No second lookup
    // happens, so all four fields hold the identical object.
    this.selectAllCheck = this.switchAllMic;
    this.selectAll = this.switchAllMic;
    this.selectAllSwitch = this.switchAllMic;
    this.showAllOnMac = showAllOnMac;
    // Same pattern for the label: tvSwitchAll takes whatever showAllOnMac was just given, and both
    // fields are final, so they cannot drift apart.
    this.tvSwitchAll = this.showAllOnMac;
    this.tab = tab;
    this.ivHardTabBag = ivHardTabBag;
    this.ivHardTabOutfit = ivHardTabOutfit;
    this.viewPager = viewPager;
    this.rvColorful = rvColorful;
    this.myDiamond = myDiamond;
    this.clSendNum = clSendNum;
    this.tvSendNum = tvSendNum;
    this.ivShowNumChoice = ivShowNumChoice;
    this.rlSendNum = rlSendNum;
    this.btnSend = btnSend;
    // findViewById searches the root and all its descendants. The constructor is private and
    // called only by bind, which has already checked compose_view, so this lookup finds it.
    this.composeView = rootView.findViewById(R.id.compose_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when asked, so bind always receives the
    // FrameLayout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_party_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static GiftDialogBinding bind(@NonNull View rootView) {
    // Array order decides which id the error names when several are missing: the first absent one
    // in this list wins. Adding a view here without adding it to the construction below, or the
    // other way round, leaves the checks and lookups out of step.
    int[] ids = {R.id.cl_gift, R.id.cl_banner, R.id.iv_banner, R.id.cl_expensive_banner, R.id.iv_expensive_banner_gift, R.id.tv_expensive_banner_gift_name, R.id.cl_expensive_gift_introduce, R.id.iv_expensive_gift_icon, R.id.tv_expensive_gift_name, R.id.tv_expensive_gift_price, R.id.cl_ring_guide, R.id.iv_ring_guide_target, R.id.iv_ring_guide_qa, R.id.tv_ring_guide_title2, R.id.tv_ring_guide_level, R.id.tv_ring_guide_desc, R.id.cl_send_target, R.id.tv_send_to, R.id.rl_target, R.id.cl_switch_all_mic, R.id.switch_all_mic, R.id.show_all_on_mac, R.id.tab, R.id.iv_hard_tab_bag, R.id.iv_hard_tab_outfit, R.id.view_pager, R.id.rv_colorful, R.id.my_diamond, R.id.cl_send_num, R.id.tv_send_num, R.id.iv_show_num_choice, R.id.rl_send_num, R.id.btn_send, R.id.compose_view};
    for (int id : ids) {
      // This pass only checks presence; the found views are discarded and looked up again below.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Second pass: each view is found again with findViewById and cast to its field type. A view
    // of the wrong class fails here with ClassCastException, after every presence check has
    // passed. The arguments follow the constructor's parameter order, which matches the id array
    // except that compose_view is left out.
    return new GiftDialogBinding((FrameLayout) rootView,
        (GiftDialogConstraintLayout) rootView.findViewById(R.id.cl_gift),
        (ConstraintLayout) rootView.findViewById(R.id.cl_banner),
        (ImageView) rootView.findViewById(R.id.iv_banner),
        (ConstraintLayout) rootView.findViewById(R.id.cl_expensive_banner),
        (ImageView) rootView.findViewById(R.id.iv_expensive_banner_gift),
        (TextView) rootView.findViewById(R.id.tv_expensive_banner_gift_name),
        (ConstraintLayout) rootView.findViewById(R.id.cl_expensive_gift_introduce),
        (ImageView) rootView.findViewById(R.id.iv_expensive_gift_icon),
        (TextView) rootView.findViewById(R.id.tv_expensive_gift_name),
        (TextView) rootView.findViewById(R.id.tv_expensive_gift_price),
        (ConstraintLayout) rootView.findViewById(R.id.cl_ring_guide),
        (ImageView) rootView.findViewById(R.id.iv_ring_guide_target),
        (ImageView) rootView.findViewById(R.id.iv_ring_guide_qa),
        (TextView) rootView.findViewById(R.id.tv_ring_guide_title2),
        (TextView) rootView.findViewById(R.id.tv_ring_guide_level),
        (TextView) rootView.findViewById(R.id.tv_ring_guide_desc),
        (ConstraintLayout) rootView.findViewById(R.id.cl_send_target),
        (TextView) rootView.findViewById(R.id.tv_send_to),
        (RecyclerView) rootView.findViewById(R.id.rl_target),
        (ConstraintLayout) rootView.findViewById(R.id.cl_switch_all_mic),
        (SwitchCompat) rootView.findViewById(R.id.switch_all_mic),
        rootView.findViewById(R.id.show_all_on_mac),
        (TabLayout) rootView.findViewById(R.id.tab),
        (ImageView) rootView.findViewById(R.id.iv_hard_tab_bag),
        (ImageView) rootView.findViewById(R.id.iv_hard_tab_outfit),
        (ViewPager2) rootView.findViewById(R.id.view_pager),
        (RecyclerView) rootView.findViewById(R.id.rv_colorful),
        (TextView) rootView.findViewById(R.id.my_diamond),
        (ConstraintLayout) rootView.findViewById(R.id.cl_send_num),
        (TextView) rootView.findViewById(R.id.tv_send_num),
        (ImageView) rootView.findViewById(R.id.iv_show_num_choice),
        (RecyclerView) rootView.findViewById(R.id.rl_send_num),
        (TextView) rootView.findViewById(R.id.btn_send));
  }
}
