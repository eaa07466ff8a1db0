/*
 * Binds an inflated RoomCardAvatarView seat to its avatar frame, ripple, badge images, name text
 * and a nested RoomCardInnerBinding. bind fetches the children through find in argument order. The
 * status_include view is first passed to RoomCardInnerBinding.bind, and the result becomes inner.
 * Getters named after the ids return fields that carry other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.roomcard.RoomCardAvatarView;
import com.sylabex.party.view.RippleView2;
import com.sylabex.app.R;

public final class RoomCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RoomCardAvatarView rootView;

  @NonNull
  public final RoomCardInnerBinding inner;

  @NonNull
  public final FrameAvatarView cardView;

  /**
   * This field is filled from gift_image, not mic_image; owner is the field filled from mic_image.
   */
  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView owner;

  @NonNull
  public final RippleView2 rippleView2;

  @NonNull
  public final TextView name;

  public RoomCardBinding(@NonNull RoomCardAvatarView rootView, @NonNull RoomCardInnerBinding inner,
      @NonNull FrameAvatarView cardView, @NonNull ImageView mic, @NonNull ImageView owner,
      @NonNull RippleView2 rippleView2, @NonNull TextView name) {
    this.rootView = rootView;
    this.inner = inner;
    this.cardView = cardView;
    this.mic = mic;
    this.owner = owner;
    this.rippleView2 = rippleView2;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The room card seat reads these views by their ids: gift_image shows the open or closed mic
  // of an empty seat, mic_image the host or admin badge.

  @NonNull
  public RoomCardInnerBinding getStatusInclude() {
    return inner;
  }

  @NonNull
  public FrameAvatarView getFrameAvatar() {
    return cardView;
  }

  @NonNull
  public ImageView getGiftImage() {
    return mic;
  }

  @NonNull
  public ImageView getMicImage() {
    return owner;
  }

  @NonNull
  public RippleView2 getRippleView() {
    return rippleView2;
  }

  @NonNull
  public TextView getNameText() {
    return name;
  }

  /** Binds the inflated layout; a missing view throws, naming it. */
  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    // The root cast is evaluated first and then each find in order, so the first missing id here
    // decides the error. RoomCardInnerBinding.bind runs before the remaining five lookups.
    return new RoomCardBinding(
      (RoomCardAvatarView) rootView,
      RoomCardInnerBinding.bind(find(rootView, R.id.status_include)),
      find(rootView, R.id.frame_avatar),
      find(rootView, R.id.gift_image),
      find(rootView, R.id.mic_image),
      find(rootView, R.id.ripple_view),
      find(rootView, R.id.name_text));
  }

  /**
   * This is the same lookup as in ProfileLevelBinding. T is taken from the receiving parameter, so
   * a wrong view class fails with ClassCastException at the call site.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
