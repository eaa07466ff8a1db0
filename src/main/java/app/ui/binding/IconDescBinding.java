/*
 * Binds a ConstraintLayout row by id: bind requires both iv_ic and tv_desc under the root but
 * keeps only the root and the description text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView desc;

  public IconDescBinding(@NonNull ConstraintLayout root, @NonNull TextView desc) {
    this.root = root;
    this.desc = desc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static IconDescBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the labeled block names the first
    // absent view: iv_ic if both are missing.
    int id;
    missingId: {
      id = R.id.iv_ic;
      ImageView iv_ic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_ic);
      if (iv_ic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, after both lookups have
      // succeeded.
      return new IconDescBinding((ConstraintLayout) rootView, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
