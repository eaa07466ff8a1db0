/*
 * Holds a dialog row made of two inner ConstraintLayouts, a text label and two images, each fixed
 * in the constructor. getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogPartyAdminBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout innerLayoutOne;

  @NonNull public final ConstraintLayout innerLayoutTwo;

  @NonNull public final TextView label;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView secondIcon;

  /**
   * Arguments are stored by position under other names: clLabelOne and clLabelTwo become
   * innerLayoutOne and innerLayoutTwo, gender becomes icon, and icon becomes secondIcon.
   */
  public DialogPartyAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLabelOne, @NonNull ConstraintLayout clLabelTwo,
      @NonNull TextView label, @NonNull ImageView gender, @NonNull ImageView icon) {
    this.rootLayout = rootView;
    this.innerLayoutOne = clLabelOne;
    this.innerLayoutTwo = clLabelTwo;
    this.label = label;
    this.icon = gender;
    this.secondIcon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
