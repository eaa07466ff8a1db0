/*
 * Holds a panel's views as final fields set once by the constructor: a ConstraintLayout root, two
 * text views, a FrameLayout and a PAGImageView for PAG animations. There is no lookup here. The
 * caller finds each view and passes them in order, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGImageView;

import androidx.viewbinding.ViewBinding;

public final class PagPanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final TextView textView;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final TextView descriptionView;
  @NonNull public final PAGImageView pagView;

  public PagPanelBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull FrameLayout frameLayout, @NonNull TextView descriptionView,
      @NonNull PAGImageView pagView) {
    this.root = root;
    this.textView = textView;
    this.frameLayout = frameLayout;
    this.descriptionView = descriptionView;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
