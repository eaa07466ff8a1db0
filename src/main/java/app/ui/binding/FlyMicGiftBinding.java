package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.party.gift.FlyMicGiftLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself the gift layout; this binding holds no separate child views.
 */
public final class FlyMicGiftBinding implements ViewBinding {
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
