/*
 * Keeps only the root ConstraintLayout of an empty-state view. The constructor accepts the inner
 * layout, icon, title, subtitle, text and action views but stores none of them, so callers reach
 * those through root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyRootBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  public EmptyRootBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView textView, @NonNull AppCompatTextView actionView) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
