/*
 * Binds a layout by its root alone: bind casts the given view to ConstraintLayout and wraps it,
 * and getRoot hands it back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogCharismaCounterRuleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogCharismaCounterRuleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds a layout whose root is the ConstraintLayout itself (dialog_charisma_counter_rule). */
  @NonNull
  public static DialogCharismaCounterRuleBinding bind(@NonNull View rootView) {
    return new DialogCharismaCounterRuleBinding((ConstraintLayout) rootView);
  }
}
