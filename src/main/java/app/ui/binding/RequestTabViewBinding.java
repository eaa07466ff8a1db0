/*
 * Builds one request tab view: inflate creates the layout without a parent, finds the count, name
 * and red dot text views in that order, and returns them with the LinearLayout root, or throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequestTabViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView redDot;

  public RequestTabViewBinding(@NonNull LinearLayout root, @NonNull TextView count,
      @NonNull TextView name, @NonNull TextView redDot) {
    this.root = root;
    this.count = count;
    this.name = name;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RequestTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML get no LayoutParams, so whoever
    // adds this view to a container sets its sizing.
    View root = inflater.inflate(R.layout.request_tab_view, null, false);
    int id;
    // If red_dot alone is absent, count and name pass and id ends as R.id.red_dot, which the
    // message names.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(root, R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(root, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.red_dot;
      TextView redDot = (TextView) ViewBindings.findChildViewById(root, R.id.red_dot);
      if (redDot == null) {
        break missingId;
      }

      return new RequestTabViewBinding((LinearLayout) root, count, name, redDot);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
