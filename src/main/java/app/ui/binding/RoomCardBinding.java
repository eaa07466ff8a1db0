package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.roomcard.RoomCardAvatarView;
import com.sylabex.party.view.RippleView2;

public final class RoomCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RoomCardAvatarView rootView;

  /**
   * inner is a nested binding object, not a View.
   */
  @NonNull
  public final RoomCardInnerBinding inner;

  @NonNull
  public final FrameAvatarView cardView;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView owner;

  @NonNull
  public final RippleView2 rippleView2;

  @NonNull
  public final TextView name;

  /**
   * mic and owner are both ImageViews, so their argument order is checked only by the caller.
   */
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
}
