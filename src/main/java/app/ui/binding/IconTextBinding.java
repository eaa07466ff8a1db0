/*
 * Holds an icon and a text view under a ConstraintLayout root as a ViewBinding, built only through
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * The root comes last here, after icon and text.
   */
  public IconTextBinding(@NonNull ImageView icon, @NonNull TextView text,
      @NonNull ConstraintLayout root) {
    this.root = root;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
