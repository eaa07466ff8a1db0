/*
 * Holds direct references to the unpaid lucky bag dialog's views so callers can fill and wire them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind,
 * and the one-argument form inflates with no parent. bind checks every required id first and only
 * then builds the binding. Each view field is final and set once by the private constructor, so
 * inside this class a binding can only come from inflate or bind.
 */
package app.ui.binding;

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

/** Binding for the unpaid lucky bag dialog (R.layout.dialog_lucky_bag): the gift, the frame and the coins return rows, and the buy button. */
public final class LuckyBagDialogBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout; bind casts the passed view to this type, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftSubTitle;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final TextView tvFrameName;

  @NonNull
  public final TextView tvFrameNum;

  @NonNull
  public final TextView tvFrameSubTitle;

  @NonNull
  public final TextView tvCoinsReturnLimitSubTitle;

  /**
   * hourText, minuteText and secondText are found under tv_hour, tv_minute and tv_second; the
   * field names do not follow the ids.
   */
  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView buy;

  private LuckyBagDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivGift, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum, @NonNull TextView tvGiftSubTitle, @NonNull ImageView ivFrame, @NonNull TextView tvFrameName, @NonNull TextView tvFrameNum, @NonNull TextView tvFrameSubTitle, @NonNull TextView tvCoinsReturnLimitSubTitle, @NonNull TextView hourText, @NonNull TextView minuteText, @NonNull TextView secondText, @NonNull TextView buy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftSubTitle = tvGiftSubTitle;
    this.ivFrame = ivFrame;
    this.tvFrameName = tvFrameName;
    this.tvFrameNum = tvFrameNum;
    this.tvFrameSubTitle = tvFrameSubTitle;
    this.tvCoinsReturnLimitSubTitle = tvCoinsReturnLimitSubTitle;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
    this.buy = buy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyBagDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply LayoutParams for the
    // root's XML layout attributes, and the view is then attached by hand below.
    View root = inflater.inflate(R.layout.dialog_lucky_bag, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static LuckyBagDialogBinding bind(@NonNull View rootView) {
    // The order of this array decides which id is reported when several are missing: a layout
    // lacking both iv_gift and tv_second reports iv_gift.
    int[] ids = {R.id.iv_close, R.id.iv_gift, R.id.tv_gift_name, R.id.tv_gift_num, R.id.tv_gift_sub_title, R.id.iv_frame, R.id.tv_frame_name, R.id.tv_frame_num, R.id.tv_frame_sub_title, R.id.tv_coins_return_limit_sub_title, R.id.tv_hour, R.id.tv_minute, R.id.tv_second, R.id.buy};
    for (int id : ids) {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
      // id placed on the root counts as missing.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Reached only after every id passed the loop, so each findViewById below returns a view; each
    // cast throws ClassCastException if the layout gives an id a different widget type.
    return new LuckyBagDialogBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_close),
        (ImageView) rootView.findViewById(R.id.iv_gift),
        (TextView) rootView.findViewById(R.id.tv_gift_name),
        (TextView) rootView.findViewById(R.id.tv_gift_num),
        (TextView) rootView.findViewById(R.id.tv_gift_sub_title),
        (ImageView) rootView.findViewById(R.id.iv_frame),
        (TextView) rootView.findViewById(R.id.tv_frame_name),
        (TextView) rootView.findViewById(R.id.tv_frame_num),
        (TextView) rootView.findViewById(R.id.tv_frame_sub_title),
        (TextView) rootView.findViewById(R.id.tv_coins_return_limit_sub_title),
        (TextView) rootView.findViewById(R.id.tv_hour),
        (TextView) rootView.findViewById(R.id.tv_minute),
        (TextView) rootView.findViewById(R.id.tv_second),
        (TextView) rootView.findViewById(R.id.buy));
  }
}
