/*
 * Plain holder for the views of one diamond product cell: an outer and an inner ConstraintLayout,
 * four ImageViews and four TextViews. It has no inflate or bind of its own. Whoever builds the
 * layout passes every view to the public constructor, which only stores them.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A diamond product cell of the recharge dialog (layout view_coin_item2). */
public final class CoinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCoinBottom;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  public CoinItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivCoin,
      @NonNull ImageView ivCoinBottom,
      @NonNull ImageView ivSelect,
      @NonNull ImageView ivSelectBg,
      @NonNull TextView tvBonus,
      @NonNull TextView tvCoins,
      @NonNull TextView tvPrice,
      @NonNull TextView tvTag) {
    this.root = root;
    this.clContent = clContent;
    this.ivCoin = ivCoin;
    this.ivCoinBottom = ivCoinBottom;
    this.ivSelect = ivSelect;
    this.ivSelectBg = ivSelectBg;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root, not clContent.
    return root;
  }
}
