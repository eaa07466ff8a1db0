/*
 * Holds a ConstraintLayout as the binding's root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageGroupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root is the first argument. Three images, a linear layout and a text follow it.
   */
  public ImageGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView left,
      @NonNull ImageView center, @NonNull ImageView right, @NonNull LinearLayout content,
      @NonNull TextView forgetPasswordText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
