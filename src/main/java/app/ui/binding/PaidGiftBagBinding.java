/*
 * Every view is held in a final field set once by the constructor. inflate creates
 * dialog_paid_gift_bag and calls bind, which validates all seventeen child ids before it reads any
 * of them. The numbered fields form three slots tied only by their suffix: slot 2 is ivGift2,
 * tvGiftNum2, tvGiftSubTitle2 and tvGiftType2, found under ids ending in _2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the paid gift bag dialog (R.layout.dialog_paid_gift_bag): three gifts with type, count and subtitle, the countdown and the buy button; PaidGiftBagDialog builds it from its own lookups. */
public final class PaidGiftBagBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout; bind casts the passed root to it, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final TextView tvGiftNum1;

  @NonNull
  public final TextView tvGiftNum2;

  @NonNull
  public final TextView tvGiftNum3;

  @NonNull
  public final TextView tvGiftSubTitle1;

  @NonNull
  public final TextView tvGiftSubTitle2;

  @NonNull
  public final TextView tvGiftSubTitle3;

  @NonNull
  public final TextView tvGiftType1;

  @NonNull
  public final TextView tvGiftType2;

  @NonNull
  public final TextView tvGiftType3;

  /**
   * hourText, minuteText and secondText come from tv_hour, tv_minute and tv_second, the same ids
   * the lucky bag binding reads for its countdown.
   */
  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  /**
   * After the root come seventeen views, thirteen TextViews and four ImageViews, so the compiler
   * cannot catch two same-typed views swapped, such as tvGiftNum1 and tvGiftSubTitle1; callers
   * must follow the declared order.
   */
  public PaidGiftBagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy, @NonNull ImageView ivClose, @NonNull ImageView ivGift1, @NonNull ImageView ivGift2, @NonNull ImageView ivGift3, @NonNull TextView tvGiftNum1, @NonNull TextView tvGiftNum2, @NonNull TextView tvGiftNum3, @NonNull TextView tvGiftSubTitle1, @NonNull TextView tvGiftSubTitle2, @NonNull TextView tvGiftSubTitle3, @NonNull TextView tvGiftType1, @NonNull TextView tvGiftType2, @NonNull TextView tvGiftType3, @NonNull TextView hourText, @NonNull TextView minuteText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.buy = buy;
    this.ivClose = ivClose;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.tvGiftNum1 = tvGiftNum1;
    this.tvGiftNum2 = tvGiftNum2;
    this.tvGiftNum3 = tvGiftNum3;
    this.tvGiftSubTitle1 = tvGiftSubTitle1;
    this.tvGiftSubTitle2 = tvGiftSubTitle2;
    this.tvGiftSubTitle3 = tvGiftSubTitle3;
    this.tvGiftType1 = tvGiftType1;
    this.tvGiftType2 = tvGiftType2;
    this.tvGiftType3 = tvGiftType3;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidGiftBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching and added only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_paid_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PaidGiftBagBinding bind(@NonNull View rootView) {
    // Array order decides the reported id when several are missing; buy is checked first, so a
    // layout lacking both buy and tv_hour reports buy.
    int[] ids = {R.id.buy, R.id.iv_close, R.id.iv_gift_1, R.id.iv_gift_2, R.id.iv_gift_3, R.id.tv_gift_num_1, R.id.tv_gift_num_2, R.id.tv_gift_num_3, R.id.tv_gift_sub_title_1, R.id.tv_gift_sub_title_2, R.id.tv_gift_sub_title_3, R.id.tv_gift_type_1, R.id.tv_gift_type_2, R.id.tv_gift_type_3, R.id.tv_hour, R.id.tv_minute, R.id.tv_second};
    for (int id : ids) {
      // findChildViewById looks below the root only, so an id set on the root itself reads as
      // missing.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Reached only after the loop found every id, so each findViewById returns a view; each cast
    // throws ClassCastException on a mismatched widget type.
    return new PaidGiftBagBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.buy),
        (ImageView) rootView.findViewById(R.id.iv_close),
        (ImageView) rootView.findViewById(R.id.iv_gift_1),
        (ImageView) rootView.findViewById(R.id.iv_gift_2),
        (ImageView) rootView.findViewById(R.id.iv_gift_3),
        (TextView) rootView.findViewById(R.id.tv_gift_num_1),
        (TextView) rootView.findViewById(R.id.tv_gift_num_2),
        (TextView) rootView.findViewById(R.id.tv_gift_num_3),
        (TextView) rootView.findViewById(R.id.tv_gift_sub_title_1),
        (TextView) rootView.findViewById(R.id.tv_gift_sub_title_2),
        (TextView) rootView.findViewById(R.id.tv_gift_sub_title_3),
        (TextView) rootView.findViewById(R.id.tv_gift_type_1),
        (TextView) rootView.findViewById(R.id.tv_gift_type_2),
        (TextView) rootView.findViewById(R.id.tv_gift_type_3),
        (TextView) rootView.findViewById(R.id.tv_hour),
        (TextView) rootView.findViewById(R.id.tv_minute),
        (TextView) rootView.findViewById(R.id.tv_second));
  }
}
