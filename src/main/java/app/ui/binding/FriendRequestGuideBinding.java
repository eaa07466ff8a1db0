/*
 * Binds the friend request guide dialog's four avatar images, the four frames, and four texts to
 * typed fields. inflate builds the layout and passes its root to bind, which resolves every id
 * through find and then calls the constructor. The public constructor also lets callers supply the
 * views themselves. Avatars and frames are paired only by number, avatar1 with flAvatar1 and so
 * on, as separate fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * Binding of the friend request guide dialog (dialog_friend_request_guide): up to four requester avatars, the title and count, and the two actions. Built from the views its callers read.
 */
public final class FriendRequestGuideBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final LitCornerImageView avatar1;
  @NonNull public final LitCornerImageView avatar2;
  @NonNull public final LitCornerImageView avatar3;
  @NonNull public final LitCornerImageView avatar4;
  /**
   * Held as fields separate from avatar1 to avatar4; nothing here links a frame to its image
   * beyond the shared number.
   */
  @NonNull public final FrameLayout flAvatar1;
  @NonNull public final FrameLayout flAvatar2;
  @NonNull public final FrameLayout flAvatar3;
  @NonNull public final FrameLayout flAvatar4;
  @NonNull public final TextView giveUp;
  @NonNull public final TextView tvLiked;
  @NonNull public final TextView tvNum;
  @NonNull public final TextView tvTitle;

  public FriendRequestGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LitCornerImageView avatar1, @NonNull LitCornerImageView avatar2, @NonNull LitCornerImageView avatar3, @NonNull LitCornerImageView avatar4, @NonNull FrameLayout flAvatar1, @NonNull FrameLayout flAvatar2, @NonNull FrameLayout flAvatar3, @NonNull FrameLayout flAvatar4, @NonNull TextView giveUp, @NonNull TextView tvLiked, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.flAvatar1 = flAvatar1;
    this.flAvatar2 = flAvatar2;
    this.flAvatar3 = flAvatar3;
    this.flAvatar4 = flAvatar4;
    this.giveUp = giveUp;
    this.tvLiked = tvLiked;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRequestGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, provides layout parameters only. addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_friend_request_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRequestGuideBinding bind(@NonNull View rootView) {
    // Lookups run in this order, and the first absent id throws. For example, a layout with only
    // three avatar slots fails at avatar4 and names it, before any frame is searched.
    LitCornerImageView avatar1 = find(rootView, R.id.avatar1);
    LitCornerImageView avatar2 = find(rootView, R.id.avatar2);
    LitCornerImageView avatar3 = find(rootView, R.id.avatar3);
    LitCornerImageView avatar4 = find(rootView, R.id.avatar4);
    FrameLayout flAvatar1 = find(rootView, R.id.fl_avatar1);
    FrameLayout flAvatar2 = find(rootView, R.id.fl_avatar2);
    FrameLayout flAvatar3 = find(rootView, R.id.fl_avatar3);
    FrameLayout flAvatar4 = find(rootView, R.id.fl_avatar4);
    TextView giveUp = find(rootView, R.id.give_up);
    TextView tvLiked = find(rootView, R.id.tv_liked);
    TextView tvNum = find(rootView, R.id.tv_num);
    TextView tvTitle = find(rootView, R.id.tv_title);
    // The root cast comes after every lookup, so an absent child is reported ahead of a root that
    // is not a ConstraintLayout.
    return new FriendRequestGuideBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3, avatar4, flAvatar1, flAvatar2, flAvatar3, flAvatar4, giveUp, tvLiked, tvNum, tvTitle);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The generic result is unchecked here; an id bound to a view of another class fails as
    // ClassCastException at the assignment in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
