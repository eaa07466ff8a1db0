/*
 * Binds the join-member-group dialog layout, whose first child is a FrameAvatarView from the party
 * package. Its bind works in two passes. It first checks every required id with
 * ViewBindings.findChildViewById and throws for the first missing one. Then it fetches each view
 * again with findViewById, casts it to the field type and passes the views positionally to the
 * constructor.
 */
package com.sylabex.app.databinding;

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

/** Binding for the join-member-group dialog (R.layout.dialog_party_join_member_group): the host's avatar, group title, member count, help and join button. */
public final class DialogPartyJoinMemberGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameAvatarView ivAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final TextView tvJoin;

  private DialogPartyJoinMemberGroupBinding(@NonNull LinearLayout rootView, @NonNull FrameAvatarView ivAvatar, @NonNull TextView tvTitle, @NonNull TextView tvNum, @NonNull ImageView ivAsk, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.tvNum = tvNum;
    this.ivAsk = ivAsk;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyJoinMemberGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyJoinMemberGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, reaches bind. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_party_join_member_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyJoinMemberGroupBinding bind(@NonNull View rootView) {
    // Holds the ids in constructor order. When several are absent, the exception names whichever
    // comes first in this array.
    int[] ids = {R.id.iv_avatar, R.id.tv_title, R.id.tv_num, R.id.iv_ask, R.id.tv_join};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Every id passed the check above, so each findViewById here finds a view. The explicit casts
    // throw ClassCastException if a view's class differs from its field, for example a plain
    // ImageView at iv_avatar.
    return new DialogPartyJoinMemberGroupBinding((LinearLayout) rootView,
        (FrameAvatarView) rootView.findViewById(R.id.iv_avatar),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_num),
        (ImageView) rootView.findViewById(R.id.iv_ask),
        (TextView) rootView.findViewById(R.id.tv_join));
  }
}
