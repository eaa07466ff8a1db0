package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The views of the home card stack's native ad item (layout home_ad): the ad view and its media.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final MediaView mediaView;

  @NonNull public final NativeAdView nativeAdView;

  public NativeAdBinding(@NonNull FrameLayout rootView, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
