/*
 * Wraps a layout whose root is a single TextView. getRoot returns that same TextView, so textView
 * and the root are one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
  @NonNull public final TextView textView;

  public TextOnlyBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return textView;
  }
}
