package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import e6.a_2;
import e6.b_2;

/**
 * Groups the coin-rain views under one root. Four arguments are ConstraintLayouts and four are
 * TextViews, so argument order must match the parameter order exactly.
 */
public final class CoinsRainBinding implements a_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout coinsRain;

  @NonNull
  public final ConstraintLayout coinsRainContent;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView coinsRainReset;

  @NonNull
  public final TextView curNum;

  @NonNull
  public final TextView totalNum;

  public CoinsRainBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout coinsRain,
      @NonNull ConstraintLayout coinsRainContent, @NonNull ConstraintLayout giftLayout,
      @NonNull ImageView giftIcon, @NonNull TextView coinsNum, @NonNull TextView coinsRainReset,
      @NonNull TextView curNum, @NonNull TextView totalNum) {
    this.root = root;
    this.coinsRain = coinsRain;
    this.coinsRainContent = coinsRainContent;
    this.giftLayout = giftLayout;
    this.giftIcon = giftIcon;
    this.coinsNum = coinsNum;
    this.coinsRainReset = coinsRainReset;
    this.curNum = curNum;
    this.totalNum = totalNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Checks eleven ids under rootView in a fixed order and throws on the first one absent. The
   * message carries that id's resource name, e.g. tv_cur_num when every earlier lookup succeeded.
   */
  @NonNull
  public static CoinsRainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_coins_rain;
      ConstraintLayout clCoinsRain = (ConstraintLayout) b_2.a(R.id.cl_coins_rain, rootView);
      if (clCoinsRain == null) {
        break missingId;
      }

      id = R.id.cl_coins_rain_content;
      ConstraintLayout clCoinsRainContent = (ConstraintLayout) b_2.a(R.id.cl_coins_rain_content, rootView);
      if (clCoinsRainContent == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = (ConstraintLayout) b_2.a(R.id.cl_gift, rootView);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.iv_coin_rain;
      ImageView ivCoinRain = (ImageView) b_2.a(R.id.iv_coin_rain, rootView);
      if (ivCoinRain == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) b_2.a(R.id.iv_gift, rootView);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      TextView tvCoinsNum = (TextView) b_2.a(R.id.tv_coins_num, rootView);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_coins_rain;
      TextView tvCoinsRain = (TextView) b_2.a(R.id.tv_coins_rain, rootView);
      if (tvCoinsRain == null) {
        break missingId;
      }

      id = R.id.tv_coins_rain_reset;
      TextView tvCoinsRainReset = (TextView) b_2.a(R.id.tv_coins_rain_reset, rootView);
      if (tvCoinsRainReset == null) {
        break missingId;
      }

      id = R.id.tv_cur_num;
      TextView tvCurNum = (TextView) b_2.a(R.id.tv_cur_num, rootView);
      if (tvCurNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) b_2.a(R.id.tv_gift_name, rootView);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = (TextView) b_2.a(R.id.tv_total_num, rootView);
      if (tvTotalNum == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout and passed first. The rest follow constructor order,
      // with ivGift becoming giftIcon and tvCoinsRainReset becoming coinsRainReset.
      return new CoinsRainBinding((ConstraintLayout) rootView, clCoinsRain, clCoinsRainContent,
          clGift, ivGift, tvCoinsNum, tvCoinsRainReset, tvCurNum, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
