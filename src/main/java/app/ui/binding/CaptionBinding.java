/*
 * Holds a ConstraintLayout root and its label TextView, with the root reachable through two
 * fields; there is no inflate or bind, so callers construct it from views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CaptionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /** rootView under the name the return-gift row reads. */
  @NonNull
  public final ConstraintLayout rootLayout;

  public CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
