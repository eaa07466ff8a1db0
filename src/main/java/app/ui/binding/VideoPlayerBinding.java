/*
 * Holds a video player layout: a ConstraintLayout root with an overlay View, a VideoView, a cover
 * ImageView, a play-icon ImageView, a title TextView and a FrameLayout container. Every reference
 * is set once in the constructor and read through public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoPlayerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Fields are assigned in parameter order, so each argument position maps directly to one field.
   * The overlay comes second, the VideoView third and the two ImageViews after it. Swapping
   * coverImage and playIcon compiles, since both are ImageViews, but binds them the wrong way
   * round.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView,
      @NonNull VideoView videoView, @NonNull ImageView coverImage, @NonNull ImageView playIcon,
      @NonNull TextView titleText, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.videoView = videoView;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
