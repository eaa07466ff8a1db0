/*
 * Holds typed references to every view of the suit gift dialog, so callers can fill the banners,
 * preview panes and target list without repeated lookups. Inflation runs through inflate, which
 * always finishes in bind. bind resolves each of the 29 child views through find, which throws on
 * the first missing id, and then calls the public constructor. Code that already holds the views
 * can also call that constructor directly. getPager reaches through the suit banner to its
 * ViewPager2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.youth.banner.Banner;
import org.libpag.PAGImageView;

/**
 * Binding of the suit gift dialog (dialog_party_send_suit): the suit and rights banners, the rights preview panes, the send-target list and the send button. Built from the views its callers read.
 */
public final class DialogPartySendSuitBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so the root is reached only through the ViewBinding
   * contract.
   */
  @NonNull private final ConstraintLayout rootView;
  /**
   * Both banners are com.youth.banner Banner views; bannerSuit also backs getPager.
   */
  @NonNull public final Banner bannerRights;
  @NonNull public final Banner bannerSuit;
  @NonNull public final ConstraintLayout clChatBubble;
  @NonNull public final ConstraintLayout clContent;
  @NonNull public final ConstraintLayout clContentGiftTray;
  @NonNull public final ConstraintLayout clContentGiveaway;
  @NonNull public final ConstraintLayout clContentProfile;
  @NonNull public final ConstraintLayout clEntranceEffect;
  @NonNull public final ConstraintLayout clNicknameColor;
  @NonNull public final ConstraintLayout clSend;
  @NonNull public final ImageView ivContentBackground;
  @NonNull public final ImageView ivContentGiftTray;
  @NonNull public final ImageView ivContentGiftTrayThumbnail;
  @NonNull public final ImageView ivContentProfileAvatar;
  @NonNull public final ImageView ivContentProfileCard;
  @NonNull public final ImageView ivEntranceEffectFloat;
  @NonNull public final ImageView ivUpperBack;
  @NonNull public final ImageView ivUpperQa;
  /**
   * A playback view from org.libpag, bound like any other child; this class neither loads nor
   * starts an animation on it.
   */
  @NonNull public final PAGImageView pagViewBottom;
  /**
   * bind only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull public final RecyclerView rlTarget;
  @NonNull public final TextView tvChatBubbleContent;
  @NonNull public final TextView tvChatBubbleName;
  @NonNull public final TextView tvContentGiftTrayName;
  @NonNull public final TextView tvContentProfileName;
  @NonNull public final TextView tvNicknameColorName;
  @NonNull public final TextView tvNicknameColorName2;
  @NonNull public final TextView tvRightsDesc;
  @NonNull public final TextView tvRightsName;
  @NonNull public final TextView tvSend;

  /**
   * Public and unchecked: the arguments are stored as given, in field order, with no check that
   * they come from dialog_party_send_suit; bind passes them in exactly this order.
   */
  public DialogPartySendSuitBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerRights, @NonNull Banner bannerSuit, @NonNull ConstraintLayout clChatBubble, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContentGiftTray, @NonNull ConstraintLayout clContentGiveaway, @NonNull ConstraintLayout clContentProfile, @NonNull ConstraintLayout clEntranceEffect, @NonNull ConstraintLayout clNicknameColor, @NonNull ConstraintLayout clSend, @NonNull ImageView ivContentBackground, @NonNull ImageView ivContentGiftTray, @NonNull ImageView ivContentGiftTrayThumbnail, @NonNull ImageView ivContentProfileAvatar, @NonNull ImageView ivContentProfileCard, @NonNull ImageView ivEntranceEffectFloat, @NonNull ImageView ivUpperBack, @NonNull ImageView ivUpperQa, @NonNull PAGImageView pagViewBottom, @NonNull RecyclerView rlTarget, @NonNull TextView tvChatBubbleContent, @NonNull TextView tvChatBubbleName, @NonNull TextView tvContentGiftTrayName, @NonNull TextView tvContentProfileName, @NonNull TextView tvNicknameColorName, @NonNull TextView tvNicknameColorName2, @NonNull TextView tvRightsDesc, @NonNull TextView tvRightsName, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.bannerRights = bannerRights;
    this.bannerSuit = bannerSuit;
    this.clChatBubble = clChatBubble;
    this.clContent = clContent;
    this.clContentGiftTray = clContentGiftTray;
    this.clContentGiveaway = clContentGiveaway;
    this.clContentProfile = clContentProfile;
    this.clEntranceEffect = clEntranceEffect;
    this.clNicknameColor = clNicknameColor;
    this.clSend = clSend;
    this.ivContentBackground = ivContentBackground;
    this.ivContentGiftTray = ivContentGiftTray;
    this.ivContentGiftTrayThumbnail = ivContentGiftTrayThumbnail;
    this.ivContentProfileAvatar = ivContentProfileAvatar;
    this.ivContentProfileCard = ivContentProfileCard;
    this.ivEntranceEffectFloat = ivEntranceEffectFloat;
    this.ivUpperBack = ivUpperBack;
    this.ivUpperQa = ivUpperQa;
    this.pagViewBottom = pagViewBottom;
    this.rlTarget = rlTarget;
    this.tvChatBubbleContent = tvChatBubbleContent;
    this.tvChatBubbleName = tvChatBubbleName;
    this.tvContentGiftTrayName = tvContentGiftTrayName;
    this.tvContentProfileName = tvContentProfileName;
    this.tvNicknameColorName = tvNicknameColorName;
    this.tvNicknameColorName2 = tvNicknameColorName2;
    this.tvRightsDesc = tvRightsDesc;
    this.tvRightsName = tvRightsName;
    this.tvSend = tvSend;
  }

  /** The suit banner's pager, which a tap on a suit moves to that item's adapter position. */
  @NonNull
  public androidx.viewpager2.widget.ViewPager2 getPager() {
    // Read from bannerSuit on each call rather than stored in this binding, so it returns whatever
    // pager the banner holds at that moment.
    return bannerSuit.getViewPager2();
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the same ConstraintLayout that bind received, cast once
    // at construction.
    return rootView;
  }

  @NonNull
  public static DialogPartySendSuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartySendSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView keeps parent's layout params and lets both cases
    // build the binding the same way; attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_party_send_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartySendSuitBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing id; for example, if both cl_send
    // and tv_send were absent, the exception would name cl_send because it comes first.
    Banner bannerRights = find(rootView, R.id.banner_rights);
    Banner bannerSuit = find(rootView, R.id.banner_suit);
    ConstraintLayout clChatBubble = find(rootView, R.id.cl_chat_bubble);
    ConstraintLayout clContent = find(rootView, R.id.cl_content);
    ConstraintLayout clContentGiftTray = find(rootView, R.id.cl_content_gift_tray);
    ConstraintLayout clContentGiveaway = find(rootView, R.id.cl_content_giveaway);
    ConstraintLayout clContentProfile = find(rootView, R.id.cl_content_profile);
    ConstraintLayout clEntranceEffect = find(rootView, R.id.cl_entrance_effect);
    ConstraintLayout clNicknameColor = find(rootView, R.id.cl_nickname_color);
    ConstraintLayout clSend = find(rootView, R.id.cl_send);
    ImageView ivContentBackground = find(rootView, R.id.iv_content_background);
    ImageView ivContentGiftTray = find(rootView, R.id.iv_content_gift_tray);
    ImageView ivContentGiftTrayThumbnail = find(rootView, R.id.iv_content_gift_tray_thumbnail);
    ImageView ivContentProfileAvatar = find(rootView, R.id.iv_content_profile_avatar);
    ImageView ivContentProfileCard = find(rootView, R.id.iv_content_profile_card);
    ImageView ivEntranceEffectFloat = find(rootView, R.id.iv_entrance_effect_float);
    ImageView ivUpperBack = find(rootView, R.id.iv_upper_back);
    ImageView ivUpperQa = find(rootView, R.id.iv_upper_qa);
    PAGImageView pagViewBottom = find(rootView, R.id.pag_view_bottom);
    RecyclerView rlTarget = find(rootView, R.id.rl_target);
    TextView tvChatBubbleContent = find(rootView, R.id.tv_chat_bubble_content);
    TextView tvChatBubbleName = find(rootView, R.id.tv_chat_bubble_name);
    TextView tvContentGiftTrayName = find(rootView, R.id.tv_content_gift_tray_name);
    TextView tvContentProfileName = find(rootView, R.id.tv_content_profile_name);
    TextView tvNicknameColorName = find(rootView, R.id.tv_nickname_color_name);
    TextView tvNicknameColorName2 = find(rootView, R.id.tv_nickname_color_name2);
    TextView tvRightsDesc = find(rootView, R.id.tv_rights_desc);
    TextView tvRightsName = find(rootView, R.id.tv_rights_name);
    TextView tvSend = find(rootView, R.id.tv_send);
    // The root itself is cast here, so a layout whose top view is not a ConstraintLayout fails
    // with ClassCastException only after all 29 children were found.
    return new DialogPartySendSuitBinding((ConstraintLayout) rootView, bannerRights, bannerSuit, clChatBubble, clContent, clContentGiftTray, clContentGiveaway, clContentProfile, clEntranceEffect, clNicknameColor, clSend, ivContentBackground, ivContentGiftTray, ivContentGiftTrayThumbnail, ivContentProfileAvatar, ivContentProfileCard, ivEntranceEffectFloat, ivUpperBack, ivUpperQa, pagViewBottom, rlTarget, tvChatBubbleContent, tvChatBubbleName, tvContentGiftTrayName, tvContentProfileName, tvNicknameColorName, tvNicknameColorName2, tvRightsDesc, tvRightsName, tvSend);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches below rootView, not rootView itself. T is inferred from the
    // caller's variable, so a view of the wrong class surfaces as ClassCastException at the
    // assignment in bind rather than here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/name form, so the message is
      // readable.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
