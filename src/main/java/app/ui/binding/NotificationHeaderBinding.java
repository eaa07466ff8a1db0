/*
 * Binds a PartyRecHeaderView header holding a notification block, three framed avatars, an
 * entrance frame, close and chat icons, two RecyclerViews, a nested top region and four text
 * views. bind looks up seventeen ids in a fixed order inside a labeled block; the first null
 * lookup breaks out and the thrown message names that id. The top_region view is turned into its
 * own ConversationTopBinding before the later lookups, and the finished binding keeps that nested
 * binding rather than the raw view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.view.PartyRecHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationHeaderBinding implements ViewBinding {
  @NonNull
  public final PartyRecHeaderView rootView;

  /**
   * Found by cl_notification and cast to FrameLayout; a view of another type at that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final FrameLayout notificationFrame;

  @NonNull
  public final FrameLayout avatarFrameOne;

  @NonNull
  public final FrameLayout avatarFrameTwo;

  @NonNull
  public final FrameLayout avatarFrameThree;

  @NonNull
  public final FrameLayout entranceFrame;

  @NonNull
  public final OfoAvatarView avatarOne;

  @NonNull
  public final OfoAvatarView avatarTwo;

  @NonNull
  public final OfoAvatarView avatarThree;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final RecyclerView partyList;

  /**
   * Holds a binding, not a view; the top_region view is not kept as a field here.
   */
  @NonNull
  public final ConversationTopBinding topRegion;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unreadText;

  /**
   * Seventeen parameters in field order; runs share types (four FrameLayouts, three
   * OfoAvatarViews, two RecyclerViews, four TextViews), so callers must keep the order exactly.
   */
  public NotificationHeaderBinding(@NonNull PartyRecHeaderView rootView,
      @NonNull FrameLayout notificationFrame, @NonNull FrameLayout avatarFrameOne,
      @NonNull FrameLayout avatarFrameTwo, @NonNull FrameLayout avatarFrameThree,
      @NonNull FrameLayout entranceFrame, @NonNull OfoAvatarView avatarOne,
      @NonNull OfoAvatarView avatarTwo, @NonNull OfoAvatarView avatarThree,
      @NonNull ImageView closeIcon, @NonNull RecyclerView matchList,
      @NonNull RecyclerView partyList, @NonNull ConversationTopBinding topRegion,
      @NonNull TextView descText, @NonNull TextView goText, @NonNull TextView titleText,
      @NonNull TextView unreadText) {
    this.rootView = rootView;
    this.notificationFrame = notificationFrame;
    this.avatarFrameOne = avatarFrameOne;
    this.avatarFrameTwo = avatarFrameTwo;
    this.avatarFrameThree = avatarFrameThree;
    this.entranceFrame = entranceFrame;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.closeIcon = closeIcon;
    this.matchList = matchList;
    this.partyList = partyList;
    this.topRegion = topRegion;
    this.descText = descText;
    this.goText = goText;
    this.titleText = titleText;
    this.unreadText = unreadText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing id.
    int id;
    // Each step sets id before its lookup so a break leaves id on the missing one; with fl_avatar2
    // and tv_go both absent, the message names fl_avatar2 because it is checked first.
    missingId: {
      id = R.id.cl_notification;
      FrameLayout notificationFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationFrame == null) {
        break missingId;
      }

      id = R.id.fl_avatar1;
      FrameLayout avatarFrameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameOne == null) {
        break missingId;
      }

      id = R.id.fl_avatar2;
      FrameLayout avatarFrameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameTwo == null) {
        break missingId;
      }

      id = R.id.fl_avatar3;
      FrameLayout avatarFrameThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameThree == null) {
        break missingId;
      }

      id = R.id.fl_entrance;
      FrameLayout entranceFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (entranceFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      OfoAvatarView avatarOne = (OfoAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      OfoAvatarView avatarTwo = (OfoAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      OfoAvatarView avatarThree = (OfoAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      // iv_chat must be present for bind to succeed, though the view is not passed to the
      // constructor.
      AppCompatImageView ivChat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.match_list;
      RecyclerView matchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.party_list;
      RecyclerView partyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (partyList == null) {
        break missingId;
      }

      id = R.id.top_region;
      // Looked up untyped, since no cast is needed before it is handed on.
      View topRegion = ViewBindings.findChildViewById(rootView, id);
      if (topRegion == null) {
        break missingId;
      }
      // Runs before the text lookups, so if this call throws, the remaining lookups never run.
      ConversationTopBinding binding_topRegion = ConversationTopBinding.bind(topRegion);

      id = R.id.tv_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView goText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView unreadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      // The root cast to PartyRecHeaderView happens only after all seventeen lookups succeed.
      return new NotificationHeaderBinding((PartyRecHeaderView) rootView, notificationFrame,
          avatarFrameOne, avatarFrameTwo, avatarFrameThree, entranceFrame, avatarOne, avatarTwo,
          avatarThree, closeIcon, matchList, partyList, binding_topRegion, descText, goText,
          titleText, unreadText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
