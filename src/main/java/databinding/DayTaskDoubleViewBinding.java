/*
 * Resolves the eight child views of the double reward day item, which adds a plus sign and a
 * surprise gift next to the diamond reward. inflate creates the tree, bind casts its root, and the
 * private constructor fills every field through find, which throws for the first missing id.
 */
package databinding;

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

/**
 * Binding of the seventh day of the sign-in week: green diamonds plus a surprise gift box (view_party_daily_task_double_item).
 */
public final class DayTaskDoubleViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvDay;
  @NonNull public final ImageView ivGreenDiamond;
  @NonNull public final TextView tvRewardName;
  @NonNull public final TextView tvRewardX;
  @NonNull public final TextView tvRewardNum;
  @NonNull public final ImageView ivPlus;
  @NonNull public final ImageView ivSurpriseGift;
  @NonNull public final TextView tvSurpriseGiftBox;

  /**
   * Fields are resolved in declaration order, so tv_day is checked first and tv_surprise_gift_box
   * last; the exception names the earliest missing one.
   */
  private DayTaskDoubleViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tvDay = find(rootView, R.id.tv_day);
    ivGreenDiamond = find(rootView, R.id.iv_green_diamond);
    tvRewardName = find(rootView, R.id.tv_reward_name);
    tvRewardX = find(rootView, R.id.tv_reward_x);
    tvRewardNum = find(rootView, R.id.tv_reward_num);
    ivPlus = find(rootView, R.id.iv_plus);
    ivSurpriseGift = find(rootView, R.id.iv_surprise_gift);
    tvSurpriseGiftBox = find(rootView, R.id.tv_surprise_gift_box);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T comes from the assigned field; a view of another class fails with ClassCastException at
    // that assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayTaskDoubleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayTaskDoubleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent builds the root's layout params; a true attachToParent needs it non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_party_daily_task_double_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayTaskDoubleViewBinding bind(@NonNull View rootView) {
    // ClassCastException unless the root is a LinearLayout; child lookups happen in the
    // constructor.
    return new DayTaskDoubleViewBinding((LinearLayout) rootView);
  }
}
