/*
 * Groups the recharge dialog's views so code can reach them through typed public fields instead of
 * repeated lookups. A caller finds each view and hands it to the constructor, which only stores
 * references. There is no inflate or bind here, so a missing or wrongly typed view fails in the
 * caller, not in this class. The root container is held under two names, and getRoot returns it to
 * whatever hosts the dialog.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylabex.party.view.RoundLineIndicator;
import com.youth.banner.Banner;

import org.libpag.PAGImageView;

/**
 * The recharge dialog's views (layout dialog_payment_layout); the root doubles as rootLayout, which
 * the float views are added to.
 */
public final class FloatContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /** The root again, under the name the float actions use. */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both of the banner's type arguments are left as wildcards, so a Banner with any
   * parameterisation can be passed in.
   */
  @NonNull
  public final Banner<?, ?> banner;

  @NonNull
  public final ImageView billCouponEntry;

  /**
   * Stored exactly as passed, independently of root. Unlike rootView, nothing here makes it the
   * same view as root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView couponCoin;

  @NonNull
  public final Group couponGroup;

  @NonNull
  public final TextView couponItem;

  @NonNull
  public final RoundLineIndicator indicatorBanner;

  @NonNull
  public final ImageView ivAccountRightArrow;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final AppCompatImageView packetEntry;

  @NonNull
  public final PAGImageView pagPay;

  @NonNull
  public final TextView saleTerm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTotalValue;

  public FloatContainerBinding(@NonNull ConstraintLayout root,
      @NonNull Banner<?, ?> banner,
      @NonNull ImageView billCouponEntry,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView couponCoin,
      @NonNull Group couponGroup,
      @NonNull TextView couponItem,
      @NonNull RoundLineIndicator indicatorBanner,
      @NonNull ImageView ivAccountRightArrow,
      @NonNull RecyclerView listView,
      @NonNull LinearLayout llAccount,
      @NonNull AppCompatImageView packetEntry,
      @NonNull PAGImageView pagPay,
      @NonNull TextView saleTerm,
      @NonNull TextView title,
      @NonNull TextView tvPay,
      @NonNull TextView tvTotalValue) {
    this.root = root;
    // Assigned from the root argument rather than a parameter of its own, so rootView and root
    // always refer to one object.
    this.rootView = root;
    this.banner = banner;
    this.billCouponEntry = billCouponEntry;
    this.rootLayout = rootLayout;
    this.couponCoin = couponCoin;
    this.couponGroup = couponGroup;
    this.couponItem = couponItem;
    this.indicatorBanner = indicatorBanner;
    this.ivAccountRightArrow = ivAccountRightArrow;
    this.listView = listView;
    this.llAccount = llAccount;
    this.packetEntry = packetEntry;
    this.pagPay = pagPay;
    this.saleTerm = saleTerm;
    this.title = title;
    this.tvPay = tvPay;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns root, the same object as rootView; rootLayout plays no part in this.
    return root;
  }
}
