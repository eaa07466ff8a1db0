/*
 * Wraps a BubbleRelativeLayout root for the ViewBinding interface. getRoot returns the root given
 * to the constructor, and the class does no view lookup of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;

public final class BubbleBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final BubbleRelativeLayout rootView;

  public BubbleBinding2(@NonNull BubbleRelativeLayout rootView,
      @NonNull BubbleRelativeLayout bubbleLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
