/*
 * Looks up every child of activity_party_setting in the constructor through the helper find, which
 * throws on the first missing id, so a binding never exists with a null field. The info rows are
 * wrapped as ItemTitleBinding instances. The only entry point is inflate, which creates the view
 * without a parent and passes it to the constructor; an existing view cannot be bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * Binding of the party settings screen (activity_party_setting): the privacy switches, the block
 * list entry, the info rows and the version line.
 */
public final class PartySettingsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView back;
  @NonNull public final View realSwitch;
  @NonNull public final SwitchCompat realChoose;
  @NonNull public final View divider2;
  @NonNull public final SwitchCompat avatarChoose;
  @NonNull public final SwitchCompat interestChoose;
  @NonNull public final SwitchCompat showLikeChoose;
  @NonNull public final SwitchCompat likeSendChoose;
  @NonNull public final SwitchCompat receiveRoomInvitationChoose;
  @NonNull public final SwitchCompat coupleNotificationChoose;
  @NonNull public final TextView blocklist;
  @NonNull public final View viewDividerPartition;
  @NonNull public final ItemTitleBinding viewNotifications;
  @NonNull public final ItemTitleBinding viewFeedback;
  @NonNull public final ItemTitleBinding viewCommunityGuidelines;
  @NonNull public final ItemTitleBinding viewTermsOfUse;
  @NonNull public final ItemTitleBinding viewPrivacyPolicy;
  @NonNull public final ItemTitleBinding viewAccount;
  @NonNull public final TextView version;

  /**
   * Lookups run in the order written, so when several ids are missing the exception names the
   * first one in this list.
   */
  private PartySettingsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // find's type parameter is inferred from each field's type, so no casts are written. A view of
    // another type under an id fails with ClassCastException at the assignment.
    back = find(rootView, R.id.back);
    realSwitch = find(rootView, R.id.real_switch);
    realChoose = find(rootView, R.id.real_choose);
    divider2 = find(rootView, R.id.divider2);
    avatarChoose = find(rootView, R.id.avatar_choose);
    interestChoose = find(rootView, R.id.interest_choose);
    showLikeChoose = find(rootView, R.id.show_like_choose);
    likeSendChoose = find(rootView, R.id.like_send_choose);
    receiveRoomInvitationChoose = find(rootView, R.id.receive_room_invitation_choose);
    coupleNotificationChoose = find(rootView, R.id.couple_notification_choose);
    blocklist = find(rootView, R.id.blocklist);
    viewDividerPartition = find(rootView, R.id.view_divider_partition);
    // Each row view is found first and then wrapped, so a missing row id is reported by find
    // rather than by ItemTitleBinding.bind.
    viewNotifications = ItemTitleBinding.bind(find(rootView, R.id.view_notifications));
    viewFeedback = ItemTitleBinding.bind(find(rootView, R.id.view_feedback));
    viewCommunityGuidelines = ItemTitleBinding.bind(find(rootView, R.id.view_community_guidelines));
    viewTermsOfUse = ItemTitleBinding.bind(find(rootView, R.id.view_terms_of_use));
    viewPrivacyPolicy = ItemTitleBinding.bind(find(rootView, R.id.view_privacy_policy));
    viewAccount = ItemTitleBinding.bind(find(rootView, R.id.view_account));
    version = find(rootView, R.id.version);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is taken from the caller's assignment target, which is what lets every call site skip an
    // explicit cast.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created unattached and its XML layout params are not applied.
    // The result is cast to ConstraintLayout before the constructor runs its lookups.
    return new PartySettingsBinding(
        (ConstraintLayout) inflater.inflate(R.layout.activity_party_setting, null, false));
  }
}
