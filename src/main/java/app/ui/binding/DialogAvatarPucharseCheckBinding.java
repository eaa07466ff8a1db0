package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of confirm buying an AI avatar, with a do-not-ask-again check (dialog_avatar_pucharse_check).
 */
public final class DialogAvatarPucharseCheckBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView cancel;
  @NonNull public final TextView content;
  @NonNull public final ImageView ivCheck;

  /** The "don't remind me" check under the name the confirm listener reads it by. */
  @NonNull
  public final ImageView ivNotRemind;
  @NonNull public final TextView ok;
  @NonNull public final TextView title;

  /** The views in the order the screen passes them. */
  public DialogAvatarPucharseCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView content,
      @NonNull ImageView ivCheck,
      @NonNull TextView ok,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ivCheck = ivCheck;
    this.ivNotRemind = this.ivCheck;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
