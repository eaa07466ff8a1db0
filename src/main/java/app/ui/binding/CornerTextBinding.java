/*
 * Holds a ConstraintLayout root with title, subtitle and caption TextViews and a
 * LitCornerImageView, all fixed at construction and read through public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LitCornerImageView cornerImage;

  @NonNull
  public final TextView captionText;

  /**
   * The parameter order differs from the field order: the three TextViews come first and the root
   * comes fourth. Swapping two TextView arguments still compiles but binds the wrong views, so
   * callers must follow this signature exactly.
   */
  public CornerTextBinding(@NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView captionText, @NonNull ConstraintLayout rootView,
      @NonNull LitCornerImageView cornerImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cornerImage = cornerImage;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
