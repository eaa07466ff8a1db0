package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TripleLayoutBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout clLabelOne;

  @NonNull public final ConstraintLayout clLabelTwo;

  @NonNull public final TextView label;

  @NonNull public final ImageView gender;

  @NonNull public final ImageView icon;

  /**
   * The two label containers share ConstraintLayout with the root, and gender and icon are both
   * ImageView, so misordered arguments compile without error.
   */
  public TripleLayoutBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLabelOne, @NonNull ConstraintLayout clLabelTwo,
      @NonNull TextView label, @NonNull ImageView gender, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.clLabelOne = clLabelOne;
    this.clLabelTwo = clLabelTwo;
    this.label = label;
    this.gender = gender;
    this.icon = icon;
  }

  /**
   * Returns the first constructor argument, not either label container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
