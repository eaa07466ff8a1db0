package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its constraint-layout root as a field.
 */
public final class ImageTextBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ImageTextBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
  }

  /**
   * Always returns the root passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
