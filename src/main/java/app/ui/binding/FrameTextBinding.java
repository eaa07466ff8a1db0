package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. Root and frame are both FrameLayouts, so swapped
 * constructor arguments compile silently.
 */
public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  public FrameTextBinding(@NonNull FrameLayout root, @NonNull FrameLayout frame,
      @NonNull TextView label) {
    this.root = root;
    this.frame = frame;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
