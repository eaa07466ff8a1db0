/*
 * Binds the boost_time_dialog layout: a title, a PAG animation view, a SimpleRoundProgress, a
 * subtitle and a count text under a ConstraintLayout root. bind looks up each child by id and
 * throws if any is absent; otherwise it passes all five views to the constructor. The references
 * are final and stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ui.common.SimpleRoundProgress;

import org.libpag.PAGImageView;

public final class BoostTimeDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PAGImageView pagImage;

  @NonNull
  public final SimpleRoundProgress progressView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  public BoostTimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull PAGImageView pagImage, @NonNull SimpleRoundProgress progressView,
      @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.pagImage = pagImage;
    this.progressView = progressView;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostTimeDialogBinding bind(@NonNull View rootView) {
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    PAGImageView pagImage = ViewBindings.findChildViewById(rootView, R.id.pag_image);
    SimpleRoundProgress progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
    TextView countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
    if (titleText == null || pagImage == null || progressView == null || subtitleText == null || countText == null) {
      throw new NullPointerException("Missing required view in boost_time_dialog");
    }
    return new BoostTimeDialogBinding((ConstraintLayout) rootView, titleText, pagImage, progressView, subtitleText, countText);
  }
}
