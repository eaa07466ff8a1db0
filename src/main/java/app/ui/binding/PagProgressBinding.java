/*
 * Holds a PAGImageView icon, a SimpleRoundProgress and its value text under a ConstraintLayout
 * root; the caller builds it through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ui.common.SimpleRoundProgress;

import org.libpag.PAGImageView;

public final class PagProgressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PAGImageView iconPag;

  /**
   * 进度条
   */
  @NonNull
  public final SimpleRoundProgress progressView;

  @NonNull
  public final TextView progressVal;

  public PagProgressBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView iconPag,
      @NonNull SimpleRoundProgress progressView, @NonNull TextView progressVal) {
    this.rootView = rootView;
    this.iconPag = iconPag;
    this.progressView = progressView;
    this.progressVal = progressVal;
  }

  /** The root and the percent text under the names the boost entry reads. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout so callers can use it without
    // a cast.
    return rootView;
  }

  @NonNull
  public TextView getPercentText() {
    // The text view passed as progressVal; nothing here keeps it in step with progressView.
    return progressVal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
