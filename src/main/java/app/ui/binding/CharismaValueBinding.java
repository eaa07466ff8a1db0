/*
 * Binds a charisma value view: the root is itself a CharismaCounterAvatarValueView, and bind finds
 * its tv_value text child and wraps the two.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.charmcount.CharismaCounterAvatarValueView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CharismaValueBinding implements ViewBinding {
  @NonNull
  public final CharismaCounterAvatarValueView valueView;

  @NonNull
  public final TextView valueText;

  /**
   * The root doubles as valueView, so getRoot and the valueView field return one object.
   */
  public CharismaValueBinding(@NonNull CharismaCounterAvatarValueView rootView,
      @NonNull TextView valueText) {
    this.valueView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return valueView;
  }

  @NonNull
  public static CharismaValueBinding bind(@NonNull View rootView) {
    // Looks up the required child and reports its id when it is missing.
    int id;
    missingId: {
      id = R.id.tv_value;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here.
      return new CharismaValueBinding((CharismaCounterAvatarValueView) rootView, valueText);
    }
    // Reached only through the break, with id still R.id.tv_value, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
