package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds only the root ConstraintLayout; no child views are exposed.
 */
public final class PlaceholderBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlaceholderBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds a layout whose root is the ConstraintLayout itself (dialog_charisma_counter_rule). */
  @NonNull
  public static PlaceholderBinding2 bind(@NonNull View rootView) {
    return new PlaceholderBinding2((ConstraintLayout) rootView);
  }
}
