/*
 * Binds the party chat screen. inflate builds R.layout.activity_party_chat, attaches it when
 * asked, and hands the root to bind. bind finds every named child view, plus three included panels
 * wrapped by their own binding classes, and returns them all with the PartyChatLayout root. The
 * constructor only stores what bind found, and nothing is looked up again later, so the fields
 * keep pointing at the views present when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.party.gift.board.BoardLayoutView;
import com.sylabex.party.heat.HeatRoundProgress;
import com.sylabex.party.input.v2.SelectionEditText;
import com.sylabex.party.view.MicButton;
import com.sylabex.party.view.PartyAvatarLayout;
import com.sylabex.party.view.PartyChatLayout;
import com.sylabex.party.view.PartyFuncContainerView;
import com.sylabex.party.view.PartyNavigationBar;
import com.sylabex.party.view.PartyRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

/**
 * Every field is final and set once in the constructor. Each is marked NonNull, and bind upholds
 * that by refusing to construct while any lookup returned null.
 */
public final class EvbeRoBinding implements ViewBinding {
  /**
   * This is the screen root. bind casts the view it is given to PartyChatLayout, so binding any
   * other root type fails.
   */
  @NonNull
  public final PartyChatLayout rootView;

  /**
   * Found under R.id.banner, a separate view from activityBanner, which is found under
   * R.id.activity_banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as PartyRecyclerView, unlike listView, which is a plain RecyclerView. Each is found
   * under its own id.
   */
  @NonNull
  public final PartyRecyclerView messageList;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final FrameLayout heatContainer;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final HeatRoundProgress heatProgress;

  @NonNull
  public final SelectionEditText inputEdit;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final CircleIndicator pageIndicator;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ImageView gameButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView rankButton;

  /**
   * A LinearLayout under R.id.seat_layout, kept apart from the seatsPanel binding, which wraps the
   * view under R.id.seats_panel.
   */
  @NonNull
  public final LinearLayout seatLayout;

  @NonNull
  public final PartyAvatarLayout micLayout;

  /**
   * This is a binding, not a view. bind finds the seats_panel view and wraps it with
   * MemberHeaderBinding.bind, so the panel's children are reached through this object.
   */
  @NonNull
  public final MemberHeaderBinding seatsPanel;

  /**
   * A LinearLayout under bottom_bar. bottomLayout is a separate ConstraintLayout found under
   * bottom_layout.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final ImageView backIcon;

  /**
   * Same type as micLayout but a separate view, found under R.id.avatar_layout.
   */
  @NonNull
  public final PartyAvatarLayout avatarLayout;

  @NonNull
  public final ImageView ownerIcon;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AppCompatImageView giftImage;

  /**
   * One of two PAGView fields. pagAnimationView is the other, found under its own id.
   */
  @NonNull
  public final PAGView effectView;

  @NonNull
  public final BoardLayoutView boardView;

  @NonNull
  public final PartyFuncContainerView funcContainer;

  /**
   * A PartyChatLayout nested under the root, which is itself a PartyChatLayout.
   */
  @NonNull
  public final PartyChatLayout secondChatLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final PAGImageView animImage;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Built by SoundEffectBinding.bind from the view found under R.id.profile_panel.
   */
  @NonNull
  public final SoundEffectBinding profilePanel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  /**
   * Built by FooterPanelBinding.bind from the view found under R.id.footer_panel.
   */
  @NonNull
  public final FooterPanelBinding footerPanel;

  @NonNull
  public final ConstraintLayout barLayout;

  /**
   * Despite its name this is a FrameLayout, found under R.id.chat_layout. The two PartyChatLayout
   * views are rootView and secondChatLayout.
   */
  @NonNull
  public final FrameLayout chatLayout;

  @NonNull
  public final Banner activityBanner;

  @NonNull
  public final ImageView ivActivityBannerRedDot;

  /**
   * A FrameLayout under heat_view. heatContainer and heatProgress are separate views with their
   * own ids.
   */
  @NonNull
  public final FrameLayout heatView;

  @NonNull
  public final ImageView icMoreActionRedPoint;

  @NonNull
  public final FrameLayout flTreasureBox;

  @NonNull
  public final ImageView giftView;

  @NonNull
  public final PAGView pagAnimationView;

  @NonNull
  public final ImageView avatarAnim;

  /**
   * A MicButton under R.id.mic_button. micIcon is a separate ImageView under R.id.mic_icon.
   */
  @NonNull
  public final MicButton micButton;

  /**
   * This is the last lookup in bind, so an error naming navigation_bar means every earlier view
   * was found.
   */
  @NonNull
  public final PartyNavigationBar navigationBar;

  /**
   * Stores each argument in the field of the same name, with no checks. bind calls it with every
   * view it found. Many parameters share a type, such as ImageView and FrameLayout, so an argument
   * put in the wrong slot still compiles.
   */
  public EvbeRoBinding(@NonNull PartyChatLayout rootView, @NonNull Banner banner,
      @NonNull ImageView coverImage, @NonNull ConstraintLayout contentLayout,
      @NonNull PartyRecyclerView messageList, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView headerImage, @NonNull FrameLayout bannerContainer,
      @NonNull FrameLayout boardContainer, @NonNull FrameLayout heatContainer,
      @NonNull FrameLayout giftContainer, @NonNull FrameLayout effectContainer,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView closeButton,
      @NonNull FrameLayout inputContainer, @NonNull HeatRoundProgress heatProgress,
      @NonNull SelectionEditText inputEdit, @NonNull ImageView sendButton,
      @NonNull CircleIndicator pageIndicator, @NonNull ImageView micIcon,
      @NonNull ImageView emojiButton, @NonNull ImageView giftButton, @NonNull ImageView gameButton,
      @NonNull ImageView shareButton, @NonNull ImageView settingsButton,
      @NonNull ImageView lockIcon, @NonNull ImageView moreButton, @NonNull ImageView rankButton,
      @NonNull LinearLayout seatLayout, @NonNull PartyAvatarLayout micLayout,
      @NonNull MemberHeaderBinding seatsPanel, @NonNull LinearLayout bottomBar,
      @NonNull ImageView inviteIcon, @NonNull ImageView backIcon,
      @NonNull PartyAvatarLayout avatarLayout, @NonNull ImageView ownerIcon,
      @NonNull ImageView hostIcon, @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull AppCompatImageView giftImage, @NonNull PAGView effectView,
      @NonNull BoardLayoutView boardView, @NonNull PartyFuncContainerView funcContainer,
      @NonNull PartyChatLayout secondChatLayout, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView listView, @NonNull PAGImageView animImage,
      @NonNull FrameLayout overlayContainer, @NonNull SoundEffectBinding profilePanel,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull FooterPanelBinding footerPanel,
      @NonNull ConstraintLayout barLayout,
      @NonNull FrameLayout chatLayout,
      @NonNull Banner activityBanner,
      @NonNull ImageView ivActivityBannerRedDot,
      @NonNull FrameLayout heatView,
      @NonNull ImageView icMoreActionRedPoint,
      @NonNull FrameLayout flTreasureBox,
      @NonNull ImageView giftView,
      @NonNull PAGView pagAnimationView,
      @NonNull ImageView avatarAnim,
      @NonNull MicButton micButton,
      @NonNull PartyNavigationBar navigationBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.messageList = messageList;
    this.bottomLayout = bottomLayout;
    this.headerImage = headerImage;
    this.bannerContainer = bannerContainer;
    this.boardContainer = boardContainer;
    this.heatContainer = heatContainer;
    this.giftContainer = giftContainer;
    this.effectContainer = effectContainer;
    this.avatarContainer = avatarContainer;
    this.closeButton = closeButton;
    this.inputContainer = inputContainer;
    this.heatProgress = heatProgress;
    this.inputEdit = inputEdit;
    this.sendButton = sendButton;
    this.pageIndicator = pageIndicator;
    this.micIcon = micIcon;
    this.emojiButton = emojiButton;
    this.giftButton = giftButton;
    this.gameButton = gameButton;
    this.shareButton = shareButton;
    this.settingsButton = settingsButton;
    this.lockIcon = lockIcon;
    this.moreButton = moreButton;
    this.rankButton = rankButton;
    this.seatLayout = seatLayout;
    this.micLayout = micLayout;
    this.seatsPanel = seatsPanel;
    this.bottomBar = bottomBar;
    this.inviteIcon = inviteIcon;
    this.backIcon = backIcon;
    this.avatarLayout = avatarLayout;
    this.ownerIcon = ownerIcon;
    this.hostIcon = hostIcon;
    this.titleText = titleText;
    this.countText = countText;
    this.giftImage = giftImage;
    this.effectView = effectView;
    this.boardView = boardView;
    this.funcContainer = funcContainer;
    this.secondChatLayout = secondChatLayout;
    this.loadingBar = loadingBar;
    this.listView = listView;
    this.animImage = animImage;
    this.overlayContainer = overlayContainer;
    this.profilePanel = profilePanel;
    this.nameText = nameText;
    this.idText = idText;
    this.footerPanel = footerPanel;
    this.barLayout = barLayout;
    this.chatLayout = chatLayout;
    this.activityBanner = activityBanner;
    this.ivActivityBannerRedDot = ivActivityBannerRedDot;
    this.heatView = heatView;
    this.icMoreActionRedPoint = icMoreActionRedPoint;
    this.flTreasureBox = flTreasureBox;
    this.giftView = giftView;
    this.pagAnimationView = pagAnimationView;
    this.avatarAnim = avatarAnim;
    this.micButton = micButton;
    this.navigationBar = navigationBar;
  }

  /**
   * Passes a null parent, so nothing is attached and the layout's root gets no layout params from
   * a parent. The caller adds the returned root itself.
   */
  @NonNull
  public static EvbeRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent supply layout params. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static EvbeRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here makes inflate return the layout's own root rather than parent. Attaching is left
    // to addView below, which keeps the view handed to bind the PartyChatLayout root.
    View root = inflater.inflate(R.layout.activity_party_chat, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by its id in field order; the first one missing throws NullPointerException
   * naming that id. The three panels are included layouts bound by their own bindings.
   */
  @NonNull
  public static EvbeRoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with id
    // unchanged. The return inside the block is the only way out that does not throw.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the cast to Banner happens at this assignment, and a view
      // of another type under this id throws ClassCastException before the null check. The search
      // covers the root's descendants, not the root itself.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_list;
      PartyRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.board_container;
      FrameLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.heat_container;
      FrameLayout heatContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatContainer == null) {
        break missingId;
      }

      id = R.id.gift_container;
      FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.effect_container;
      FrameLayout effectContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectContainer == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.heat_progress;
      HeatRoundProgress heatProgress = ViewBindings.findChildViewById(rootView, id);
      if (heatProgress == null) {
        break missingId;
      }

      id = R.id.input_edit;
      SelectionEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.gift_button;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.game_button;
      ImageView gameButton = ViewBindings.findChildViewById(rootView, id);
      if (gameButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.rank_button;
      ImageView rankButton = ViewBindings.findChildViewById(rootView, id);
      if (rankButton == null) {
        break missingId;
      }

      id = R.id.seat_layout;
      LinearLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }

      // This id is the one written in camel case. The R field must match the layout's id exactly,
      // or bind no longer compiles.
      id = R.id.micLayout;
      PartyAvatarLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      // Included panels are fetched as plain View, because their own binding class, not this one,
      // knows the views inside them.
      id = R.id.seats_panel;
      View seatsPanelView = ViewBindings.findChildViewById(rootView, id);
      if (seatsPanelView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything MemberHeaderBinding.bind throws
      // surfaces ahead of a missing bottom_bar or any later view.
      MemberHeaderBinding seatsPanel = MemberHeaderBinding.bind(seatsPanelView);

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.invite_icon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      PartyAvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      ImageView ownerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.gift_image;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.effect_view;
      PAGView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.board_view;
      BoardLayoutView boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.func_container;
      PartyFuncContainerView funcContainer = ViewBindings.findChildViewById(rootView, id);
      if (funcContainer == null) {
        break missingId;
      }

      // The search starts at the root's children, so this lookup cannot match the root, even
      // though both are PartyChatLayout.
      id = R.id.second_chat_layout;
      PartyChatLayout secondChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondChatLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.anim_image;
      PAGImageView animImage = ViewBindings.findChildViewById(rootView, id);
      if (animImage == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Same pattern as seats_panel: the view is fetched as a plain View, then wrapped by its own
      // binding.
      id = R.id.profile_panel;
      View profilePanelView = ViewBindings.findChildViewById(rootView, id);
      if (profilePanelView == null) {
        break missingId;
      }
      SoundEffectBinding profilePanel = SoundEffectBinding.bind(profilePanelView);

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      // The third included panel, handled the same way as the other two.
      id = R.id.footer_panel;
      View footerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (footerPanelView == null) {
        break missingId;
      }
      FooterPanelBinding footerPanel = FooterPanelBinding.bind(footerPanelView);

      id = R.id.bar_layout;
      ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      FrameLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.activity_banner;
      Banner activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      // The small badge views are required too, so a layout without this dot makes bind throw.
      id = R.id.iv_activity_banner_red_dot;
      ImageView ivActivityBannerRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBannerRedDot == null) {
        break missingId;
      }

      id = R.id.heat_view;
      FrameLayout heatView = ViewBindings.findChildViewById(rootView, id);
      if (heatView == null) {
        break missingId;
      }

      id = R.id.ic_more_action_red_point;
      ImageView icMoreActionRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (icMoreActionRedPoint == null) {
        break missingId;
      }

      id = R.id.fl_treasure_box;
      FrameLayout flTreasureBox = ViewBindings.findChildViewById(rootView, id);
      if (flTreasureBox == null) {
        break missingId;
      }

      id = R.id.gift_view;
      ImageView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.pag_animation_view;
      PAGView pagAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pagAnimationView == null) {
        break missingId;
      }

      id = R.id.avatar_anim;
      ImageView avatarAnim = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnim == null) {
        break missingId;
      }

      id = R.id.mic_button;
      MicButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      PartyNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root cast to
      // PartyChatLayout is the only check left, and it throws ClassCastException for any other
      // root type.
      return new EvbeRoBinding((PartyChatLayout) rootView, banner, coverImage, contentLayout,
          messageList, bottomLayout, headerImage, bannerContainer, boardContainer,
          heatContainer, giftContainer, effectContainer, avatarContainer, closeButton,
          inputContainer, heatProgress, inputEdit, sendButton, pageIndicator, micIcon,
          emojiButton, giftButton, gameButton, shareButton, settingsButton, lockIcon,
          moreButton, rankButton, seatLayout, micLayout, seatsPanel, bottomBar, inviteIcon,
          backIcon, avatarLayout, ownerIcon, hostIcon, titleText, countText, giftImage,
          effectView, boardView, funcContainer, secondChatLayout, loadingBar, listView,
          animImage, overlayContainer, profilePanel, nameText, idText, footerPanel, barLayout,
          chatLayout, activityBanner, ivActivityBannerRedDot, heatView, icMoreActionRedPoint,
          flTreasureBox, giftView, pagAnimationView, avatarAnim, micButton, navigationBar);
    }
    // This is reached only by a break, with id holding the first missing view. getResourceName
    // gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the PartyChatLayout root, typed as View to match the ViewBinding interface.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
