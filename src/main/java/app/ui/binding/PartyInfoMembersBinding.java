/*
 * Wraps one party_info_members LinearLayout row and exposes its title, three avatar slots and
 * arrow. PartyEditBinding reuses it for three rows by calling bind on each included root. bind
 * checks all five ids before any cast, so an incomplete row throws instead of yielding null
 * fields.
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

/** Binding for one row of the party info page (R.layout.party_info_members): a title, an arrow and up to three member avatars. */
public final class PartyInfoMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameAvatarView member1;

  @NonNull
  public final FrameAvatarView member2;

  @NonNull
  public final FrameAvatarView member3;

  @NonNull
  public final ImageView arrow;

  /**
   * Private; bind passes views by position, and member1 to member3 share a type, so swapping two
   * of them would compile and silently reorder the avatars.
   */
  private PartyInfoMembersBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull FrameAvatarView member1, @NonNull FrameAvatarView member2, @NonNull FrameAvatarView member3, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.member1 = member1;
    this.member2 = member2;
    this.member3 = member3;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyInfoMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyInfoMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_info_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PartyInfoMembersBinding bind(@NonNull View rootView) {
    // The order of this array decides which id is reported: with member2 and arrow both missing,
    // the message names member2. When PartyEditBinding calls this, rootView is the included row,
    // so the same ids can appear in all three rows without clashing.
    int[] ids = {R.id.title_text, R.id.member1, R.id.member2, R.id.member3, R.id.arrow};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The row root must be a LinearLayout and each avatar a FrameAvatarView, or the cast throws
    // ClassCastException.
    return new PartyInfoMembersBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.title_text),
        (FrameAvatarView) rootView.findViewById(R.id.member1),
        (FrameAvatarView) rootView.findViewById(R.id.member2),
        (FrameAvatarView) rootView.findViewById(R.id.member3),
        (ImageView) rootView.findViewById(R.id.arrow));
  }
}
