/*
 * Binds the four children of an item_chat_party_rec row to typed fields, through inflate for a new
 * row or bind for an existing view. bind checks the ids in field order inside a labelled block and
 * throws on the first miss. Otherwise it casts the root to ConstraintLayout and builds the
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

/** Views of one recommended party row in the chat list (item_chat_party_rec). */
public final class PartyRecItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anim;

  @NonNull
  public final OfoAvatarView ivAvatar;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvRecReason;

  /**
   * Public and without checks, so passing views in directly skips the id checks that bind
   * performs.
   */
  public PartyRecItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView anim, @NonNull OfoAvatarView ivAvatar, @NonNull TextView tvOnlineNum, @NonNull TextView tvRecReason) {
    this.rootView = rootView;
    this.anim = anim;
    this.ivAvatar = ivAvatar;
    this.tvOnlineNum = tvOnlineNum;
    this.tvRecReason = tvRecReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRecItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists here. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_party_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first child id that the view does not hold. */
  @NonNull
  public static PartyRecItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.anim;
      ImageView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      // findChildViewById returns whatever type it is assigned to. A view of the wrong type under
      // this id therefore fails with ClassCastException here instead of yielding null.
      OfoAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_online_num;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }
      id = R.id.tv_rec_reason;
      TextView tvRecReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRecReason == null) {
        break missingId;
      }
      return new PartyRecItemBinding((ConstraintLayout) rootView, anim, ivAvatar, tvOnlineNum, tvRecReason);
    }
    // Example: a row without tv_online_num leaves id at R.id.tv_online_num, whose full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
