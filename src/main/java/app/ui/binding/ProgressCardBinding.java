/*
 * Wraps a ConstraintLayout root for a card; getRoot and rootLayout are the only ways to reach a
 * view through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ProgressCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LitCornerImageView cornerImage, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as the rootLayout field.
    return rootLayout;
  }

}
