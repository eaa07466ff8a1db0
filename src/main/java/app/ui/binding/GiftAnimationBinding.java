/*
 * Holds the views under a GiftAnimationPlayCompatView root: an AnimView, a LottieAnimationView and
 * a plain View named viewBlockingEvents, all passed in by the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.sylabex.party.gift.GiftAnimationPlayCompatView;
import com.tencent.qgame.animplayer.AnimView;

public final class GiftAnimationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final GiftAnimationPlayCompatView rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final LottieAnimationView lottieCrv;

  @NonNull
  public final View viewBlockingEvents;

  /**
   * Arguments come in the order lottieCrv, viewBlockingEvents, animView, which differs from the
   * field order.
   */
  public GiftAnimationBinding(@NonNull GiftAnimationPlayCompatView rootView,
      @NonNull LottieAnimationView lottieCrv, @NonNull View viewBlockingEvents,
      @NonNull AnimView animView) {
    this.rootView = rootView;
    this.lottieCrv = lottieCrv;
    this.viewBlockingEvents = viewBlockingEvents;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
