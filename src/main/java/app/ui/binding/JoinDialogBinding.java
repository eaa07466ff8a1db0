/*
 * Groups the views of a room invite card: a content container, an avatar, five text views, a join
 * text and a nested gender-and-age binding. The card can be built in two ways. One is through
 * inflate and bind, which check all nine ids first. The other is through the public constructor,
 * which takes views looked up elsewhere and does no checking. getRoot returns the outer
 * ConstraintLayout, which is distinct from the inner content container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.GenderAgeBinding;
import com.sylabex.app.R;
import com.valdator.app.widget.corner.LitCornerImageView;

/** Binding for the room invite card (R.layout.view_party_invite_card): inviter avatar, name, gender and age, reason, room name and online count, and the join button; PartyInviteDialog builds it from its own lookups. */
public final class JoinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding rather than a view. It is built by GenderAgeBinding.bind from the view with
   * id gender_view.
   */
  @NonNull
  public final GenderAgeBinding genderAge;

  @NonNull
  public final LitCornerImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView join;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView onlineNum;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView roomName;

  public JoinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull GenderAgeBinding genderAge, @NonNull LitCornerImageView avatar, @NonNull TextView desc, @NonNull TextView join, @NonNull TextView name, @NonNull TextView onlineNum, @NonNull TextView reason, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.content = content;
    this.genderAge = genderAge;
    this.avatar = avatar;
    this.desc = desc;
    this.join = join;
    this.name = name;
    this.onlineNum = onlineNum;
    this.reason = reason;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The card is inflated unattached, then added to the parent only when asked. A null parent
    // together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_party_invite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static JoinDialogBinding bind(@NonNull View rootView) {
    // All nine ids are checked before anything is built, in this order. With tv_name and tv_reason
    // both missing, the message names tv_name.
    int[] ids = {R.id.cl_content, R.id.gender_view, R.id.iv_avatar, R.id.tv_desc, R.id.tv_join, R.id.tv_name, R.id.tv_online_num, R.id.tv_reason, R.id.tv_room_name};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The gender_view subtree is handed to GenderAgeBinding.bind, so any checks of that nested
    // layout happen there, after this method's own checks pass.
    return new JoinDialogBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_content),
        GenderAgeBinding.bind(rootView.findViewById(R.id.gender_view)),
        (LitCornerImageView) rootView.findViewById(R.id.iv_avatar),
        (TextView) rootView.findViewById(R.id.tv_desc),
        (TextView) rootView.findViewById(R.id.tv_join),
        (TextView) rootView.findViewById(R.id.tv_name),
        (TextView) rootView.findViewById(R.id.tv_online_num),
        (TextView) rootView.findViewById(R.id.tv_reason),
        (TextView) rootView.findViewById(R.id.tv_room_name));
  }
}
