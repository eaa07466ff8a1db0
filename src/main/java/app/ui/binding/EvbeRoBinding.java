package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.party.gift.board.BoardLayoutView;
import com.sylabex.party.heat.HeatRoundProgress;
import com.sylabex.party.input.v2.SelectionEditText;
import com.sylabex.party.view.PartyAvatarLayout;
import com.sylabex.party.view.PartyChatLayout;
import com.sylabex.party.view.PartyFuncContainerView;
import com.sylabex.party.view.PartyRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

/**
 * Holds one reference per view of the party room layout, plus three nested bindings. The root is a
 * PartyChatLayout, not one of the ConstraintLayouts held below.
 */
public final class EvbeRoBinding implements ViewBinding {
  /**
   * getRoot returns this view, so attaching the binding attaches the whole chat layout.
   */
  @NonNull
  public final PartyChatLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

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

  @NonNull
  public final LinearLayout seatLayout;

  @NonNull
  public final LinearLayout micLayout;

  /**
   * This is a nested binding, not a view. Its own getRoot gives the view it wraps.
   */
  @NonNull
  public final MemberHeaderBinding seatsPanel;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final ImageView backIcon;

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

  @NonNull
  public final PAGView effectView;

  @NonNull
  public final BoardLayoutView boardView;

  @NonNull
  public final PartyFuncContainerView funcContainer;

  /**
   * This has the same type as rootView but is a separate field. Use rootView for the top-level
   * view.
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
   * This is a nested binding. Reach its views through its fields rather than through a lookup on
   * this root.
   */
  @NonNull
  public final SoundEffectBinding profilePanel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  /**
   * This is a nested binding as well. It is stored as given and never rebuilt here.
   */
  @NonNull
  public final FooterPanelBinding footerPanel;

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
      @NonNull LinearLayout seatLayout, @NonNull LinearLayout micLayout,
      @NonNull MemberHeaderBinding seatsPanel, @NonNull LinearLayout bottomBar,
      @NonNull ImageView inviteIcon, @NonNull ImageView backIcon,
      @NonNull PartyAvatarLayout avatarLayout, @NonNull ImageView ownerIcon,
      @NonNull ImageView hostIcon, @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull AppCompatImageView giftImage, @NonNull PAGView effectView,
      @NonNull BoardLayoutView boardView, @NonNull PartyFuncContainerView funcContainer,
      @NonNull PartyChatLayout secondChatLayout, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView listView, @NonNull PAGImageView animImage,
      @NonNull FrameLayout overlayContainer, @NonNull SoundEffectBinding profilePanel,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull FooterPanelBinding footerPanel) {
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
  }

  /**
   * This returns the PartyChatLayout root, never contentLayout or bottomLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
