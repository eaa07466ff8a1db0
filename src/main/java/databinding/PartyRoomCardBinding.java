/*
 * Binds the party room card layout to typed fields. inflate builds the layout under an
 * EvbeRoCardView root, bind casts it, and the constructor resolves thirteen children in one pass.
 * A missing id stops construction at the first absent view in the order below, with its resource
 * name in the message. getBtnAudio hands out the ivMute view under a second name.
 */
package databinding;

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
import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.app.R;
import com.sylabex.party.roomcard.EvbeRoCardView;
import com.sylabex.party.roomcard.RoomCardMicLayout;
import org.libpag.PAGImageView;

/**
 * Binding of the party room card of the home card stack (ofo_card_item_party_room).
 */
public final class PartyRoomCardBinding implements ViewBinding {
  @NonNull private final EvbeRoCardView rootView;
  @NonNull public final ConstraintLayout container;
  @NonNull public final ImageView background;
  @NonNull public final PAGImageView backgroundPag;
  @NonNull public final ImageView coverImage;
  @NonNull public final PAGImageView effectImageTwo;
  @NonNull public final TextView roomName;
  @NonNull public final TextView partyRule;
  @NonNull public final FlexboxLayout tagLayout;
  @NonNull public final RoomCardMicLayout micLayout;
  @NonNull public final PAGImageView pagviewEnter;
  @NonNull public final PAGImageView pagView;
  @NonNull public final ImageView ivMute;
  @NonNull public final PAGImageView pagviewUnmute;

  private PartyRoomCardBinding(@NonNull EvbeRoCardView rootView) {
    this.rootView = rootView;
    // Each find call takes its type from the field it fills, so a child whose real class differs
    // fails with ClassCastException here rather than at first use.
    container = find(rootView, R.id.container);
    background = find(rootView, R.id.background);
    backgroundPag = find(rootView, R.id.background_pag);
    coverImage = find(rootView, R.id.cover_image);
    effectImageTwo = find(rootView, R.id.effect_image_two);
    roomName = find(rootView, R.id.room_name);
    partyRule = find(rootView, R.id.party_rule);
    tagLayout = find(rootView, R.id.tag_layout);
    micLayout = find(rootView, R.id.mic_layout);
    pagviewEnter = find(rootView, R.id.pagview_enter);
    pagView = find(rootView, R.id.pag_view);
    ivMute = find(rootView, R.id.iv_mute);
    pagviewUnmute = find(rootView, R.id.pagview_unmute);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById looks among the root's descendants, not at the root itself, and gives null
    // when nothing has the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** The mute button under the name the card's mute click uses. */
  @NonNull
  public ImageView getBtnAudio() {
    // Returns the field itself, so ivMute and getBtnAudio always refer to one view.
    return ivMute;
  }

  @Override
  @NonNull
  public EvbeRoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout params come from parent, but attaching is left to the next lines so both inflate
    // paths end in the same bind call.
    View root = inflater.inflate(R.layout.ofo_card_item_party_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyRoomCardBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not an EvbeRoCardView.
    return new PartyRoomCardBinding((EvbeRoCardView) rootView);
  }
}
