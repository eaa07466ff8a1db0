/*
 * Binds the party profile dialog layout: its ConstraintLayout root plus 42 child ids, five of
 * which are wrapped in the bindings of their included sub-layouts. inflate inflates the layout,
 * optionally attaches it, and hands the tree to bind. bind looks up every child through find and
 * passes the results straight into the constructor in argument order. The first id that cannot be
 * found makes find throw a NullPointerException naming it, so a binding is never built from a
 * partial tree. Once built, every field is final and points into that single tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.views.ShineTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.party.view.like.LikeFloatLayout;

public final class LiveProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final FrameLayout gift;

  /** The gift frame under the name the match dialog's click dispatcher posts on. */
  @NonNull
  public final FrameLayout giftImage;

  @NonNull
  public final FrameAvatarView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ConstraintLayout profileLayout;

  /**
   * Binding of an included sub-layout, made in bind by ContributeBinding.bind from the view found
   * at profile_bottom_bar.
   */
  @NonNull
  public final ContributeBinding bottomBar;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout effectFrame;

  @NonNull
  public final FrameLayout bubbleFrame;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView statusText;

  /**
   * Included sub-layout binding, made by GenderAgeBinding.bind from the view at
   * profile_extra_panel.
   */
  @NonNull
  public final GenderAgeBinding extraPanel;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final FrameLayout glowFrame;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final LevelIconView levelIcon;

  @NonNull
  public final LikeFloatLayout likeLayout;

  /**
   * Included sub-layout binding, made by MemberHeaderBinding.bind from the view at
   * profile_action_bar.
   */
  @NonNull
  public final MemberHeaderBinding actionBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout rippleFrame;

  @NonNull
  public final ImageView ringImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final ShineTextView shineText;

  /**
   * Included sub-layout binding, made by CpAvatarBinding.bind from the view at profile_side_card.
   */
  @NonNull
  public final CpAvatarBinding sideCard;

  /**
   * Included sub-layout binding, made by PartyTitleBinding.bind from the view at
   * profile_footer_panel.
   */
  @NonNull
  public final PartyTitleBinding footerPanel;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final WealthLevelIconView wealthLevelIcon;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, such as the ImageView and TextView ones, so swapping two of them compiles and silently
   * binds the wrong views.
   */
  public LiveProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout badgeFrame, @NonNull FrameLayout gift, @NonNull FrameAvatarView avatar,
      @NonNull TextView nameText, @NonNull LinearLayout tagLayout,
      @NonNull ConstraintLayout profileLayout, @NonNull ContributeBinding bottomBar,
      @NonNull View divider, @NonNull FrameLayout effectFrame, @NonNull FrameLayout bubbleFrame,
      @NonNull LinearLayout statsLayout, @NonNull ImageView badgeImage,
      @NonNull TextView statusText, @NonNull GenderAgeBinding extraPanel,
      @NonNull LinearLayout actionLayout, @NonNull ImageView crownImage,
      @NonNull ImageView vipImage, @NonNull ImageView frameImage, @NonNull ImageView heartImage,
      @NonNull ImageView micImage, @NonNull FrameLayout likeFrame, @NonNull FrameLayout glowFrame,
      @NonNull ImageView levelImage, @NonNull LevelIconView levelIcon,
      @NonNull LikeFloatLayout likeLayout, @NonNull MemberHeaderBinding actionBar,
      @NonNull ImageView imageView, @NonNull FrameLayout rippleFrame,
      @NonNull ImageView ringImage, @NonNull ImageView starImage, @NonNull ShineTextView shineText,
      @NonNull CpAvatarBinding sideCard, @NonNull PartyTitleBinding footerPanel,
      @NonNull ImageView cornerImage, @NonNull TextView nickText, @NonNull TextView idText,
      @NonNull TextView ageText, @NonNull TextView countryText, @NonNull TextView followText,
      @NonNull ImageView badgeIcon, @NonNull WealthLevelIconView wealthLevelIcon) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.badgeFrame = badgeFrame;
    this.gift = gift;
    // giftImage is set to the same FrameLayout object as gift, so either name reaches the one
    // view.
    this.giftImage = this.gift;
    this.avatar = avatar;
    this.nameText = nameText;
    this.tagLayout = tagLayout;
    this.profileLayout = profileLayout;
    this.bottomBar = bottomBar;
    this.divider = divider;
    this.effectFrame = effectFrame;
    this.bubbleFrame = bubbleFrame;
    this.statsLayout = statsLayout;
    this.badgeImage = badgeImage;
    this.statusText = statusText;
    this.extraPanel = extraPanel;
    this.actionLayout = actionLayout;
    this.crownImage = crownImage;
    this.vipImage = vipImage;
    this.frameImage = frameImage;
    this.heartImage = heartImage;
    this.micImage = micImage;
    this.likeFrame = likeFrame;
    this.glowFrame = glowFrame;
    this.levelImage = levelImage;
    this.levelIcon = levelIcon;
    this.likeLayout = likeLayout;
    this.actionBar = actionBar;
    this.imageView = imageView;
    this.rippleFrame = rippleFrame;
    this.ringImage = ringImage;
    this.starImage = starImage;
    this.shineText = shineText;
    this.sideCard = sideCard;
    this.footerPanel = footerPanel;
    this.cornerImage = cornerImage;
    this.nickText = nickText;
    this.idText = idText;
    this.ageText = ageText;
    this.countryText = countryText;
    this.followText = followText;
    this.badgeIcon = badgeIcon;
    this.wealthLevelIcon = wealthLevelIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates dialog_party_profile and binds it. */
  @NonNull
  public static LiveProfileBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. When parent is non-null, it still supplies the root's
    // layout parameters.
    View root = inflater.inflate(com.sylabex.app.R.layout.dialog_party_profile, parent, false);
    // A null parent skips attaching even when attachToParent is true, so the root stays detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /** Binds a dialog_party_profile tree; throws naming the first missing view. */
  @NonNull
  public static LiveProfileBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right. The cast to ConstraintLayout therefore runs first,
    // then the lookups run in the listed order, and the first missing id is the one reported. For
    // example, a tree lacking both profile_gift and profile_avatar reports profile_gift. Each
    // nested bind runs as soon as its argument is reached, so its own lookups happen between the
    // lookups of this layout.
    return new LiveProfileBinding((ConstraintLayout) rootView,
        find(rootView, com.sylabex.app.R.id.profile_info_layout),
        find(rootView, com.sylabex.app.R.id.profile_badge_frame),
        find(rootView, com.sylabex.app.R.id.profile_gift),
        find(rootView, com.sylabex.app.R.id.profile_avatar),
        find(rootView, com.sylabex.app.R.id.profile_name_text),
        find(rootView, com.sylabex.app.R.id.profile_tag_layout),
        find(rootView, com.sylabex.app.R.id.profile_profile_layout),
        ContributeBinding.bind(find(rootView, com.sylabex.app.R.id.profile_bottom_bar)),
        find(rootView, com.sylabex.app.R.id.profile_divider),
        find(rootView, com.sylabex.app.R.id.profile_effect_frame),
        find(rootView, com.sylabex.app.R.id.profile_bubble_frame),
        find(rootView, com.sylabex.app.R.id.profile_stats_layout),
        find(rootView, com.sylabex.app.R.id.profile_badge_image),
        find(rootView, com.sylabex.app.R.id.profile_status_text),
        GenderAgeBinding.bind(find(rootView, com.sylabex.app.R.id.profile_extra_panel)),
        find(rootView, com.sylabex.app.R.id.profile_action_layout),
        find(rootView, com.sylabex.app.R.id.profile_crown_image),
        find(rootView, com.sylabex.app.R.id.profile_vip_image),
        find(rootView, com.sylabex.app.R.id.profile_frame_image),
        find(rootView, com.sylabex.app.R.id.profile_heart_image),
        find(rootView, com.sylabex.app.R.id.profile_mic_image),
        find(rootView, com.sylabex.app.R.id.profile_like_frame),
        find(rootView, com.sylabex.app.R.id.profile_glow_frame),
        find(rootView, com.sylabex.app.R.id.profile_level_image),
        find(rootView, com.sylabex.app.R.id.profile_level_icon),
        find(rootView, com.sylabex.app.R.id.profile_like_layout),
        MemberHeaderBinding.bind(find(rootView, com.sylabex.app.R.id.profile_action_bar)),
        find(rootView, com.sylabex.app.R.id.profile_image_view),
        find(rootView, com.sylabex.app.R.id.profile_ripple_frame),
        find(rootView, com.sylabex.app.R.id.profile_ring_image),
        find(rootView, com.sylabex.app.R.id.profile_star_image),
        find(rootView, com.sylabex.app.R.id.profile_shine_text),
        CpAvatarBinding.bind(find(rootView, com.sylabex.app.R.id.profile_side_card)),
        PartyTitleBinding.bind(find(rootView, com.sylabex.app.R.id.profile_footer_panel)),
        find(rootView, com.sylabex.app.R.id.profile_corner_image),
        find(rootView, com.sylabex.app.R.id.profile_nick_text),
        find(rootView, com.sylabex.app.R.id.profile_id_text),
        find(rootView, com.sylabex.app.R.id.profile_age_text),
        find(rootView, com.sylabex.app.R.id.profile_country_text),
        find(rootView, com.sylabex.app.R.id.profile_follow_text),
        find(rootView, com.sylabex.app.R.id.profile_badge_icon),
        find(rootView, com.sylabex.app.R.id.profile_wealth_level_icon));
  }

  /**
   * Returns the child with the given id, or throws a NullPointerException carrying the id's full
   * resource name. T is inferred from where the result is used, usually the matching constructor
   * parameter. Because the generic cast is unchecked, a child of the wrong class fails with
   * ClassCastException in bind, not inside this method.
   */
  private static <T extends View> T find(View root, int id) {
    T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
