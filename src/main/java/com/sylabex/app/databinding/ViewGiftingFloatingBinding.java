package com.sylabex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the gifting floating view's content; GiftingFloatingView only shows and hides its root.
 */
public final class ViewGiftingFloatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewGiftingFloatingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftingFloatingBinding bind(@NonNull View rootView) {
    return new ViewGiftingFloatingBinding(rootView);
  }
}
