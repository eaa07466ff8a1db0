/*
 * Wraps the ConstraintLayout root of a row of icons with a summary layout and text. The
 * constructor takes the root and those views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView female,
                        @NonNull ImageView gift, @NonNull ImageView follow,
                        @NonNull LinearLayout summaryLayout, @NonNull TextView summaryText) {
    this.rootView = rootView;
  }
  /**
   * Returns the root view as given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
