/*
 * Holds a ConstraintLayout root with an icon ImageView, a FrameLayout container, a ProgressBar and
 * a status TextView. All references are assigned once in the constructor, in parameter order, and
 * are final. getRoot returns the ConstraintLayout; the progress bar and status text are updated by
 * callers through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressStatusBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  public ProgressStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull FrameLayout frameContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
