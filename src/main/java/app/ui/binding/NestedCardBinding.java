/*
 * Holds a ConstraintLayout root, an icon, a second ConstraintLayout card and a text view as a
 * ViewBinding, filled only through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView text;

  /**
   * root and card share a type, so the two ConstraintLayout arguments must stay in this order.
   */
  public NestedCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ConstraintLayout card, @NonNull TextView text) {
    this.root = root;
    this.icon = icon;
    this.card = card;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
