package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

/** View binding of push_turn_on_notification_dialog.xml, built by PushNotificationDialogImpl from the views it looks up. */
public final class PushTurnOnNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The close button (close). */
  @NonNull
  public final ImageView imageView;

  /** The animation (pag_animation_view). */
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final View topBg;

  /** The turn-on button (turn_on). */
  @NonNull
  public final TextView textView;

  public PushTurnOnNotificationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull PAGView pagView, @NonNull View topBg, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pagView = pagView;
    this.topBg = topBg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
