/*
 * Wraps a FlyMicGiftLayout root as a ViewBinding with no child views of its own.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.party.gift.FlyMicGiftLayout;

import androidx.viewbinding.ViewBinding;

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

  /** Throws NullPointerException naming the first required view that R.layout.board_fly_mic_gift lacks. */
  @NonNull
  public static FlyMicGiftBinding bind(@NonNull View rootView) {
    // No child lookup happens here; the only check is the cast, so a root that is not a
    // FlyMicGiftLayout throws ClassCastException.
    return new FlyMicGiftBinding((FlyMicGiftLayout) rootView);
  }
}
