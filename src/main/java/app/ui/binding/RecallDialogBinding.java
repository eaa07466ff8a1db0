/*
 * Binds a NotifyRecallView dialog root with its close icon and ok text: bind finds close, then ok,
 * and builds the binding once both exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.dialog.recall.NotifyRecallView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecallDialogBinding implements ViewBinding {
  @NonNull
  public final NotifyRecallView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView okText;

  public RecallDialogBinding(@NonNull NotifyRecallView rootView, @NonNull ImageView closeIcon,
      @NonNull TextView okText) {
    // The root view is kept as rootView, which getRoot returns directly.
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.okText = okText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecallDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing id.
    int id;
    missingId: {
      // close is checked first, so if both are missing the message names close.
      id = R.id.close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView okText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // The root must be a NotifyRecallView; the cast throws ClassCastException otherwise, after
      // both children are found.
      return new RecallDialogBinding((NotifyRecallView) rootView, closeIcon, okText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
