/*
 * Holds a FrameLayout root with a title, an info LinearLayout, and price and count texts, all
 * supplied by the caller. getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PriceTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Stored separately from priceText and countText, and nothing here checks that those texts sit
   * inside it.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  public PriceTagBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout infoLayout, @NonNull TextView priceText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.priceText = priceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
