/*
 * Holds a RelativeLayout root, a frame container and one image view supplied by the caller.
 * getRoot returns the relative layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  /** The minimise button (mini) under the name the call screen shows it by once the call runs. */
  @NonNull
  public final ImageView headerBar;

  public RelativeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    // headerBar is assigned the same ImageView as imageView, so a change made through either field
    // affects that one view.
    this.headerBar = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
