/*
 * Binds the chat list page: three toolbar buttons, two ad containers and a frame for the list,
 * under a LinearLayout root. The single inflate builds fragment_chat_list and passes its root to
 * bind. bind checks each child in order inside a labeled block. The first absent id breaks out to
 * a throw that names it, and only a complete set of views reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Views of the chat list page (fragment_chat_list). */
public final class ChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarBtnPet;

  @NonNull
  public final ImageView toolbarBtnFeedback;

  @NonNull
  public final ImageView toolbarBtnAddFriend;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout flBannerAd;

  /**
   * bind assigns the chat_list_rv view to a FrameLayout, so that id must belong to a FrameLayout
   * or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout chatListRv;

  private ChatListBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolbarBtnPet, @NonNull ImageView toolbarBtnFeedback, @NonNull ImageView toolbarBtnAddFriend, @NonNull FrameLayout adLayout, @NonNull FrameLayout flBannerAd, @NonNull FrameLayout chatListRv) {
    this.rootView = rootView;
    this.toolbarBtnPet = toolbarBtnPet;
    this.toolbarBtnFeedback = toolbarBtnFeedback;
    this.toolbarBtnAddFriend = toolbarBtnAddFriend;
    this.adLayout = adLayout;
    this.flBannerAd = flBannerAd;
    this.chatListRv = chatListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered; a caller without a parent passes null and false.
   */
  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; attaching
    // is done below when asked.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first child id that the view does not hold. */
  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view just tried, so the throw after the block names exactly
    // that one; with ad_layout missing, the three toolbar buttons are found, id becomes
    // R.id.ad_layout, and the message names it.
    missingId: {
      id = R.id.toolbar_btn_pet;
      ImageView toolbarBtnPet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnPet == null) {
        break missingId;
      }
      id = R.id.toolbar_btn_feedback;
      ImageView toolbarBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnFeedback == null) {
        break missingId;
      }
      id = R.id.toolbar_btn_add_friend;
      ImageView toolbarBtnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnAddFriend == null) {
        break missingId;
      }
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.fl_banner_ad;
      FrameLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }
      id = R.id.chat_list_rv;
      FrameLayout chatListRv = ViewBindings.findChildViewById(rootView, id);
      if (chatListRv == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new ChatListBinding((LinearLayout) rootView, toolbarBtnPet, toolbarBtnFeedback, toolbarBtnAddFriend, adLayout, flBannerAd, chatListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
