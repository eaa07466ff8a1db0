/*
 * Binds one gift message row, whose root is the app's PartyGiftMessageView, and exposes seven
 * child views as final fields. bind only casts the root, and the private constructor performs the
 * lookups, filling each field through find in declaration order. The first missing id throws from
 * inside the constructor, so no partial binding escapes.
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
import com.sylabex.party.gift.board.PartyGiftMessageView;
import org.libpag.PAGImageView;

/**
 * Binding of one gift message on the party board: sender avatar and name, the gift and its count (view_party_message_gift).
 */
public final class GiftMessageBinding implements ViewBinding {
  @NonNull private final PartyGiftMessageView rootView;
  @NonNull public final FrameAvatarView avatar;
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final TextView nameText;
  @NonNull public final TextView descText;
  @NonNull public final ImageView giftIcon;
  @NonNull public final TextView countText;
  /**
   * PAGImageView comes from libpag; the binding only stores it and starts no animation.
   */
  @NonNull public final PAGImageView pagView;

  /**
   * Every field is assigned from a lookup here, so a missing view aborts construction. For
   * example, a layout lacking name_text throws after avatar and contentLayout have been found.
   */
  private GiftMessageBinding(@NonNull PartyGiftMessageView rootView) {
    this.rootView = rootView;
    avatar = find(rootView, R.id.avatar);
    contentLayout = find(rootView, R.id.content_layout);
    nameText = find(rootView, R.id.name_text);
    descText = find(rootView, R.id.desc_text);
    giftIcon = find(rootView, R.id.gift_icon);
    countText = find(rootView, R.id.count_text);
    pagView = find(rootView, R.id.pag_view);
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
  public PartyGiftMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_party_message_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftMessageBinding bind(@NonNull View rootView) {
    // The cast is the only check on the root. A layout whose root is not a PartyGiftMessageView
    // fails here with ClassCastException before any child is looked up.
    return new GiftMessageBinding((PartyGiftMessageView) rootView);
  }
}
