/*
 * Holds an already found LinearLayout root and four TextViews for cancel, content, ok and title.
 * There is no inflate or bind here, so callers must find the views themselves and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_lit_action: a title, a message and the cancel and ok buttons. */
public final class DialogLitActionBinding implements ViewBinding {
  /**
   * root is public and is also returned by getRoot, so callers may reach it either way.
   */
  @NonNull public final LinearLayout root;
  @NonNull public final TextView cancel;
  @NonNull public final TextView content;
  @NonNull public final TextView ok;
  @NonNull public final TextView title;

  public DialogLitActionBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView ok, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
