/*
 * Binds dialog_rejoin_room. bind first confirms that each required id is present, reporting the
 * first absent one. It then fetches every view again with findViewById, casts it and passes it to
 * the public constructor, wrapping the gender_view child as a GenderAgeBinding. inflate creates
 * the view and routes through bind.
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
import app.ui.binding.GenderAgeBinding;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

/** Binding for the rejoin-room card (R.layout.dialog_rejoin_room): host avatar, gender and age, room name and people, reason, and the join and no-thanks buttons; RejoinRoomDialog builds it from its own lookups. */
public final class RejoinRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameAvatarView avatar;

  /**
   * A nested binding over the gender_view child, not a view itself.
   */
  @NonNull
  public final GenderAgeBinding genderAge;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView noThanksButton;

  @NonNull
  public final TextView recReasonText;

  @NonNull
  public final ImageView peopleImage;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView roomPeopleText;

  /**
   * Public and without checks, so callers can supply views they looked up themselves, in this
   * order.
   */
  public RejoinRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView avatar, @NonNull GenderAgeBinding genderAge, @NonNull TextView joinButton, @NonNull TextView noThanksButton, @NonNull TextView recReasonText, @NonNull ImageView peopleImage, @NonNull TextView roomNameText, @NonNull TextView roomPeopleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.genderAge = genderAge;
    this.joinButton = joinButton;
    this.noThanksButton = noThanksButton;
    this.recReasonText = recReasonText;
    this.peopleImage = peopleImage;
    this.roomNameText = roomNameText;
    this.roomPeopleText = roomPeopleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejoinRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejoinRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the root rather than the parent reaches bind. addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rejoin_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static RejoinRoomBinding bind(@NonNull View rootView) {
    // The array order decides which id is reported when several are missing. Several field names
    // differ from their ids: genderAge is gender_view, recReasonText is rec_reason_tv and
    // peopleImage is rejoin_room_people_iv.
    int[] ids = {R.id.avatar, R.id.gender_view, R.id.join_button, R.id.no_thanks_button, R.id.rec_reason_tv, R.id.rejoin_room_people_iv, R.id.room_name_tv, R.id.room_people_tv};
    for (int id : ids) {
      // Only presence is tested here; the types are checked by the casts below.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // gender_view is wrapped only after every id has passed the check above. Each cast throws
    // ClassCastException if a view of another type sits under that id.
    return new RejoinRoomBinding((ConstraintLayout) rootView,
        (FrameAvatarView) rootView.findViewById(R.id.avatar),
        GenderAgeBinding.bind(rootView.findViewById(R.id.gender_view)),
        (TextView) rootView.findViewById(R.id.join_button),
        (TextView) rootView.findViewById(R.id.no_thanks_button),
        (TextView) rootView.findViewById(R.id.rec_reason_tv),
        (ImageView) rootView.findViewById(R.id.rejoin_room_people_iv),
        (TextView) rootView.findViewById(R.id.room_name_tv),
        (TextView) rootView.findViewById(R.id.room_people_tv));
  }
}
