/*
 * Binds a LinearLayout root and a LitCornerImageView so callers can reach the corner image
 * directly through a public field; getRoot returns the LinearLayout. Both references are set once
 * in the constructor and are final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerAvatarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LitCornerImageView cornerImage;

  public CornerAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull LitCornerImageView cornerImage, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.cornerImage = cornerImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
