package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.party.gift.FlyMicGiftLayout;

import e6.a_2;

/**
 * The root is itself the gift layout; this binding holds no separate child views.
 */
public final class FlyMicGiftBinding implements a_2 {
  @NonNull
  public final FlyMicGiftLayout root;

  public FlyMicGiftBinding(@NonNull FlyMicGiftLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
