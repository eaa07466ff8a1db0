/*
 * Pairs a FrameLayout root with a Banner passed in by the caller. getRootLayout and getRoot both
 * return root, one typed as FrameLayout and the other as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class ViewPartyHitActivityFloatBinding implements ViewBinding {
  @NonNull public final FrameLayout root;
  @NonNull public final Banner bannerView;

  public ViewPartyHitActivityFloatBinding(@NonNull FrameLayout root, @NonNull Banner bannerView) {
    this.root = root;
    this.bannerView = bannerView;
  }

  /** The root under the name the hit-activity float view uses. */
  @NonNull
  public FrameLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
