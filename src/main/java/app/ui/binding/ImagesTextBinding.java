/*
 * Wraps a ConstraintLayout root as a ViewBinding; the constructor takes three ImageViews and two
 * TextViews but stores only the root, so getRoot is the one view it exposes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImagesTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ImagesTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageA,
      @NonNull ImageView imageB, @NonNull ImageView imageC, @NonNull TextView textA,
      @NonNull TextView textB) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
