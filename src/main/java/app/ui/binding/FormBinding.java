/*
 * Holds a form layout's views as fields set once in the constructor: a ConstraintLayout root,
 * title, subtitle and footer texts, an EditText input, a LinearLayout container and a
 * NestedScrollView. Nothing here looks views up. The caller must find each one in the inflated
 * layout and pass it in the constructor's order; getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final TextView titleView;
  @NonNull public final EditText inputView;
  @NonNull public final LinearLayout container;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final TextView subtitleView;
  @NonNull public final TextView footerView;

  public FormBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull EditText inputView, @NonNull LinearLayout container,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitleView,
      @NonNull TextView footerView) {
    this.root = root;
    this.titleView = titleView;
    this.inputView = inputView;
    this.container = container;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
