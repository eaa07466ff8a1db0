/*
 * Holds a LinearLayout row with two text options and a RadioButton; getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RadioButton check1;

  @NonNull public final TextView option1;

  @NonNull public final TextView option2;

  /**
   * The RadioButton comes last in the parameter list but is stored first; passing views in field
   * order fails to compile, because the last slot needs a RadioButton.
   */
  public RadioOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView option1,
      @NonNull TextView option2, @NonNull RadioButton check1) {
    this.rootView = rootView;
    this.check1 = check1;
    this.option1 = option1;
    this.option2 = option2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
