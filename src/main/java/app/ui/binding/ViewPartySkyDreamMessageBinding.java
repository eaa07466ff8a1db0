/*
 * Holds a ConstraintLayout root with an icon ImageView and a TextView, all found by the caller.
 * The constructor takes the icon and text first and the root last, so arguments must follow that
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPartySkyDreamMessageBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView iconView;
  @NonNull public final TextView textView;

  public ViewPartySkyDreamMessageBinding(@NonNull ImageView iconView, @NonNull TextView textView,
      @NonNull ConstraintLayout root) {
    this.root = root;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
