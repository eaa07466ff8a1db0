/*
 * Binds a gift price row. bind finds six views under a ConstraintLayout root, in the order icon,
 * price layout, pie chart, count, price and avatar, and throws naming the first id it cannot find.
 * The constructor stores each view twice, under a descriptive field and under a second field set
 * from the same argument, so both names of a pair refer to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.app.R;
import com.sylabex.party.view.PieChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftPriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final PieChartView pieChart;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextView priceText;

  /**
   * A LitCornerImageView found under R.id.user_avatar.
   */
  @NonNull
  public final LitCornerImageView avatarImage;

  /** The same views under their layout ids' names (iv_gift_icon, ll_price, pie, tv_count, tv_price, user_avatar). */
  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final PieChartView pie;

  /**
   * Holds countText, the view found under R.id.tv_count.
   */
  @NonNull
  public final AppCompatTextView tvGiftNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LitCornerImageView userAvatar;

  /**
   * Each argument is written to two fields. Changing one assignment without its twin would make a
   * pair of names point at different views.
   */
  public GiftPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView giftIcon, @NonNull LinearLayout priceLayout,
      @NonNull PieChartView pieChart, @NonNull AppCompatTextView countText,
      @NonNull TextView priceText, @NonNull LitCornerImageView avatarImage) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.priceLayout = priceLayout;
    this.pieChart = pieChart;
    this.countText = countText;
    this.priceText = priceText;
    this.avatarImage = avatarImage;
    // The second set of assignments reuses the same arguments, so no extra lookup is done.
    this.ivGiftIcon = giftIcon;
    this.llPrice = priceLayout;
    this.pie = pieChart;
    this.tvGiftNum = countText;
    this.tvPrice = priceText;
    this.userAvatar = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPriceItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. The first null ends the block with
      // id left on that view.
      id = R.id.iv_gift_icon;
      // If the view under this id has another type, this cast throws ClassCastException before the
      // null check is reached.
      AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.pie;
      PieChartView pieChart = (PieChartView) ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      LitCornerImageView avatarImage = (LitCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root cast happens only after all six views are found.
      return new GiftPriceItemBinding((ConstraintLayout) rootView, giftIcon, priceLayout, pieChart,
          countText, priceText, avatarImage);
    }
    // This runs only after a break, and the message carries the package:type/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
