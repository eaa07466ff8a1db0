/*
 * Holds a LinearLayout screen made of an OfoListView, a BaseToolbar, a title TextView and four
 * FrameLayouts, the first three each paired with a TextView. All references are fixed in the
 * constructor and read through public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

public final class ListToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final OfoListView listView;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FrameLayout fourthFrame;

  /**
   * Parameters are renamed on storage. antiRackTvHitUnit becomes titleText, flFollow becomes
   * firstFrame and tv becomes firstText. flBatch becomes secondFrame and tvCount becomes
   * secondText. layoutMatchReason becomes thirdFrame, tvMatchResult becomes thirdText and layoutBg
   * becomes fourthFrame.
   */
  public ListToolbarBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView,
      @NonNull BaseToolbar toolbar, @NonNull TextView antiRackTvHitUnit,
      @NonNull FrameLayout flFollow, @NonNull TextView tv, @NonNull FrameLayout flBatch,
      @NonNull TextView tvCount, @NonNull FrameLayout layoutMatchReason,
      @NonNull TextView tvMatchResult, @NonNull FrameLayout layoutBg) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbar = toolbar;
    this.titleText = antiRackTvHitUnit;
    this.firstFrame = flFollow;
    this.firstText = tv;
    this.secondFrame = flBatch;
    this.secondText = tvCount;
    this.thirdFrame = layoutMatchReason;
    this.thirdText = tvMatchResult;
    this.fourthFrame = layoutBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
