/*
 * Exposes a single LitCornerImageView as a view binding whose root is that same view, so getRoot
 * returns it typed as View for callers that expect a ViewBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class AvatarImageBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LitCornerImageView rootView;

  public AvatarImageBinding2(@NonNull LitCornerImageView rootView,
      @NonNull LitCornerImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
