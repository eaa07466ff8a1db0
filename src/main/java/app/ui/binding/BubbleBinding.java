/*
 * Wraps a BubbleRelativeLayout root and the text view inside it, and returns the root from
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;

public final class BubbleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final BubbleRelativeLayout rootView;

  /** The bubble text, which FollowResultConsumer fills. */
  @NonNull
  public final TextView tv;

  /**
   * rootView is taken from the first argument and tv from the third.
   */
  public BubbleBinding(@NonNull BubbleRelativeLayout rootView,
      @NonNull BubbleRelativeLayout bubble, @NonNull TextView textView) {
    this.rootView = rootView;
    this.tv = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
