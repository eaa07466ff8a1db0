/*
 * Wraps a single BubbleRelativeLayout and returns it as the binding's root view. The binding holds
 * no child view fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;

public final class BubbleSimpleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final BubbleRelativeLayout rootView;

  public BubbleSimpleBinding(@NonNull BubbleRelativeLayout rootView,
      @NonNull BubbleRelativeLayout bubble) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
