/*
 * Wraps the ConstraintLayout root of a simple layout with a background image; the constructor
 * takes the root, the image and a second ConstraintLayout, and getRoot returns the first root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public SimpleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
                             @NonNull ConstraintLayout root) {
    this.rootView = rootView;
  }
  /**
   * Returns the rootView argument, the first constructor parameter.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
