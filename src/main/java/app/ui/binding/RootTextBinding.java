/*
 * Wraps a ConstraintLayout root given to the constructor and returns it from getRoot. Only the
 * root is stored as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
