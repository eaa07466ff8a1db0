package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThreeLabelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView desc;

  @NonNull public final TextView price;

  @NonNull public final TextView title;

  /**
   * Three TextView parameters in the order desc, price, title. A reordered call compiles and
   * mislabels the views.
   */
  public ThreeLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
