package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import e6.a_2;

/**
 * The single TextView is also the root returned by getRoot.
 */
public final class TextOnlyBinding implements a_2 {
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
