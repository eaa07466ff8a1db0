/*
 * Binds the coins rain panel: bind walks eleven child ids under a ConstraintLayout root in a fixed
 * order, stops at the first one that is absent and throws naming it, and otherwise builds the
 * binding from the root and eight of the found views. The get methods hand out some of those
 * fields again under other names, so a caller may reach the same view through either a field or a
 * getter.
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

public final class CoinsRainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from cl_coins_rain; getClCoinsRain returns this same object.
   */
  @NonNull
  public final ConstraintLayout coinsRain;

  /**
   * Bound from cl_coins_rain_content; getClCoinsRainContent returns this same object.
   */
  @NonNull
  public final ConstraintLayout coinsRainContent;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final ImageView giftIcon;

  /**
   * Bound from tv_coins_num; no getter exposes it, so callers read the field.
   */
  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView coinsRainReset;

  /**
   * Bound from tv_cur_num.
   */
  @NonNull
  public final TextView curNum;

  /**
   * Bound from tv_total_num.
   */
  @NonNull
  public final TextView totalNum;

  /**
   * The views are positional and several share a type, so swapping two TextViews compiles but puts
   * a view in the wrong field.
   */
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

  /** The views under the names the hit-activity banner uses. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  /**
   * Same object as the giftLayout field.
   */
  @NonNull
  public ConstraintLayout getClGift() {
    return giftLayout;
  }

  @NonNull
  public ConstraintLayout getClCoinsRain() {
    return coinsRain;
  }

  @NonNull
  public ConstraintLayout getClCoinsRainContent() {
    return coinsRainContent;
  }

  @NonNull
  public ImageView getIvGift() {
    return giftIcon;
  }

  @NonNull
  public TextView getTvCoinsRainReset() {
    return coinsRainReset;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CoinsRainBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when one returns null and breaks out, the
    // message names that id; e.g. if tv_cur_num is absent, the earlier eight lookups succeed, id
    // is R.id.tv_cur_num, and that resource name is thrown.
    int id;
    missingId: {
      id = R.id.cl_coins_rain;
      ConstraintLayout clCoinsRain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_coins_rain);
      if (clCoinsRain == null) {
        break missingId;
      }

      id = R.id.cl_coins_rain_content;
      ConstraintLayout clCoinsRainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_coins_rain_content);
      if (clCoinsRainContent == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_gift);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.iv_coin_rain;
      ImageView ivCoinRain = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_coin_rain);
      if (ivCoinRain == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_gift);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      TextView tvCoinsNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_coins_num);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_coins_rain;
      TextView tvCoinsRain = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_coins_rain);
      if (tvCoinsRain == null) {
        break missingId;
      }

      id = R.id.tv_coins_rain_reset;
      TextView tvCoinsRainReset = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_coins_rain_reset);
      if (tvCoinsRainReset == null) {
        break missingId;
      }

      id = R.id.tv_cur_num;
      TextView tvCurNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cur_num);
      if (tvCurNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_gift_name);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_num);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root is not among the looked-up ids, so a root of the wrong type throws
      // ClassCastException here rather than the NullPointerException below.
      return new CoinsRainBinding((ConstraintLayout) rootView, clCoinsRain, clCoinsRainContent,
          clGift, ivGift, tvCoinsNum, tvCoinsRainReset, tvCurNum, tvTotalNum);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/tv_gift_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
