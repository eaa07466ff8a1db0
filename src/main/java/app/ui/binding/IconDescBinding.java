package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import e6.a_2;
import e6.b_2;

public final class IconDescBinding implements a_2 {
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

  /**
   * Both iv_ic and tv_desc must exist under rootView. If either is absent, bind throws a
   * NullPointerException naming the first one missing, checked in that order.
   */
  @NonNull
  public static IconDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ic;
      ImageView iv_ic = (ImageView) b_2.a(R.id.iv_ic, rootView);
      if (iv_ic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = (TextView) b_2.a(R.id.tv_desc, rootView);
      if (desc == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new IconDescBinding((ConstraintLayout) rootView, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
