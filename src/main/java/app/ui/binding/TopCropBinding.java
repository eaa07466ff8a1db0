/*
 * Pairs a ConstraintLayout root with a TopCropImageView passed in by the caller. getIvCover
 * returns the imageView field under an id-style name, so both names refer to the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.TopCropImageView;

import androidx.viewbinding.ViewBinding;

public final class TopCropBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final TopCropImageView imageView;

  public TopCropBinding(@NonNull ConstraintLayout root, @NonNull TopCropImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

    /** The views under the names ProfileCardFragment reads them by. */
    @NonNull
    public TopCropImageView getIvCover() {
        return imageView;
    }
}
