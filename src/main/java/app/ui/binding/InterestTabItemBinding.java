/*
 * Inflates the interest tab layout and keeps its LinearLayout root, its ImageView and its name
 * TextView. inflate looks both children up inside a labelled block and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;

public final class InterestTabItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView name;

  public InterestTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.iv = iv;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params written on the root in XML are not applied, and the
    // caller must add the view itself.
    View rootView = inflater.inflate(R.layout.interest_tab_view, null, false);
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-LinearLayout root throws
      // ClassCastException here and not earlier.
      return new InterestTabItemBinding((LinearLayout) rootView, iv, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
