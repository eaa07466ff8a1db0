/*
 * Binds a layout whose root is a CharismaCounterValueView holding a TextView with id tv_value.
 * bind finds that text view and builds the binding, and getCounterView exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.charmcount.CharismaCounterValueView;

public final class CharismaCounterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CharismaCounterValueView rootView;

  @NonNull
  public final TextView valueText;

  public CharismaCounterBinding(@NonNull CharismaCounterValueView rootView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CharismaCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_value;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CharismaCounterBinding((CharismaCounterValueView) rootView, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The views under the names the charisma counter list reads them by. */
  @NonNull
  public CharismaCounterValueView getCounterView() {
    return rootView;
  }
}
