package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Both views are FrameLayouts. getRoot returns root, and contentFrame is held separately.
 */
public final class DualFrameBinding implements ViewBinding {
  @NonNull public final FrameLayout root;
  @NonNull public final FrameLayout contentFrame;

  public DualFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
    this.root = root;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
