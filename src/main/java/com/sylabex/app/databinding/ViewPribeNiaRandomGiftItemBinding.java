/*
 * Wraps an inflated random gift item from the view_daily_benefit_random_gift_item layout with
 * typed references to its image, price and probability texts. The inflate overloads inflate
 * without attaching, add the root on request and call bind. bind looks up the three children in
 * turn inside a labelled block and returns as soon as all are found; the first lookup to fail
 * leaves the block and throws.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** View binding of view_daily_benefit_random_gift_item.xml. */
public final class ViewPribeNiaRandomGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProbability;

  private ViewPribeNiaRandomGiftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView tvPrice, @NonNull TextView tvProbability) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvPrice = tvPrice;
    this.tvProbability = tvProbability;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPribeNiaRandomGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPribeNiaRandomGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attach stays false; the add below runs only when
    // asked, so the root is never added twice.
    View root = inflater.inflate(R.layout.view_daily_benefit_random_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static ViewPribeNiaRandomGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is rewritten before each lookup, so after a break it holds exactly the id
    // that failed; for example, if iv exists but tv_price does not, the message names tv_price.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Reached only after iv was found, so lookups stop at the first absent view.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_probability;
      TextView tvProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvProbability == null) {
        break missingId;
      }

      return new ViewPribeNiaRandomGiftItemBinding((LinearLayout) rootView, iv, tvPrice, tvProbability);
    }
    // Runs only through a break, since finding all three views returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
