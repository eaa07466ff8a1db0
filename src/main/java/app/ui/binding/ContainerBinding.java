/*
 * Wraps a ConstraintLayout root for the ViewBinding interface. It stores the root at construction
 * and returns it from getRoot, with no lookup or inflation of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull MemberHeaderBinding header) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
