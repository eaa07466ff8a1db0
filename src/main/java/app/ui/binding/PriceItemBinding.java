/*
 * Binds a price item row: bind looks up the icon, expiry, count and price views under a
 * ConstraintLayout root in that order and throws naming the first absent one, and the getters
 * return three of those views again under names taken from their ids.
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

public final class PriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView expire;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  /**
   * Unlike in bind's lookup order, the root is the last argument here.
   */
  public PriceItemBinding(@NonNull ImageView icon, @NonNull TextView expire,
      @NonNull TextView num, @NonNull TextView price, @NonNull ConstraintLayout root) {
    this.root = root;
    this.icon = icon;
    this.expire = expire;
    this.num = num;
    this.price = price;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the failing id; e.g. if only tv_num is
    // absent, iv and tv_expire pass, id is R.id.tv_num and the message names it.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView expire = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_expire);
      if (expire == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView num = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      // The root cast is checked last, after all four children were found.
      return new PriceItemBinding(icon, expire, num, price, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The views under the names of their ids (iv, tv_num, tv_expire), as SuitGiftDialog reads them. */
  @NonNull
  public ImageView getIv() {
    return icon;
  }

  /**
   * No getter exists for price; read the field.
   */
  @NonNull
  public TextView getTvNum() {
    return num;
  }

  @NonNull
  public TextView getTvExpire() {
    return expire;
  }
}
