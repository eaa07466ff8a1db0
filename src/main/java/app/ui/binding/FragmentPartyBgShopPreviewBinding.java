/*
 * Holds a ConstraintLayout root with a cover ImageView, a PAGView for animation and a second
 * ImageView, all fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGView;

public final class FragmentPartyBgShopPreviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final ImageView overlayImage;

  /**
   * Some parameters are stored under different names: animView becomes pagView and backgroundImage
   * becomes overlayImage. Search for both names when tracing where a view comes from.
   */
  public FragmentPartyBgShopPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull PAGView animView, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.pagView = animView;
    this.overlayImage = backgroundImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
