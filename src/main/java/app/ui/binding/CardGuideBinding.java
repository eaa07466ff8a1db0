/*
 * Wraps an OfoNewCardGuideView root and two target views that the caller passes in, and getRoot
 * returns the guide view itself. Nothing is looked up here, so the views must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.home.view.OfoNewCardGuideView;

import androidx.viewbinding.ViewBinding;

public final class CardGuideBinding implements ViewBinding {
  @NonNull
  public final OfoNewCardGuideView rootView;

  /**
   * Both targets are typed as plain View, so any kind of view can be passed as a target.
   */
  @NonNull
  public final View firstTarget;

  @NonNull
  public final View secondTarget;

  public CardGuideBinding(@NonNull OfoNewCardGuideView rootView, @NonNull TextView titleText,
      @NonNull View firstTarget, @NonNull View secondTarget, @NonNull TextView descText,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.firstTarget = firstTarget;
    this.secondTarget = secondTarget;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
