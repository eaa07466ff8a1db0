/*
 * Groups a RangeSeekBar with four texts (min, left, right and tip) under a ConstraintLayout root.
 * All are passed in by the caller, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;

import androidx.viewbinding.ViewBinding;

public final class RangeSeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView minText;

  @NonNull
  public final RangeSeekBar seekBar;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView tipText;

  /**
   * The seek bar sits between the text parameters, so argument order alone decides which text
   * lands in which field, and two swapped texts still compile.
   */
  public RangeSeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView minText,
      @NonNull RangeSeekBar seekBar, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.minText = minText;
    this.seekBar = seekBar;
    this.leftText = leftText;
    this.rightText = rightText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
