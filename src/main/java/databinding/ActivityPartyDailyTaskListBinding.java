/*
 * Groups views of the daily task list screen that the caller has already looked up and passes in.
 * The constructor only stores them and checks no ids, so whether each argument is the right view
 * rests on the caller; getRoot returns the root it was given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the party daily task list screen: the task and store tabs, the green diamond account and the two lists (activity_party_daily_task_list).
 */
public final class ActivityPartyDailyTaskListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivBack;
  /**
   * Typed as a ConstraintLayout, not an ImageView, despite its name.
   */
  @NonNull public final ConstraintLayout ivPartyDailyTaskTopTab;
  @NonNull public final ImageView ivQa;
  @NonNull public final ImageView ivTabRedDot;
  @NonNull public final RecyclerView rvStoreList;
  @NonNull public final RecyclerView rvTaskList;
  /**
   * Held as a plain View, so only View methods such as setVisibility work on it without a cast;
   * the same holds for tabTaskListShadow.
   */
  @NonNull public final View tabStoreShadow;
  @NonNull public final View tabTaskListShadow;
  @NonNull public final TextView tvAccount;
  @NonNull public final TextView tvMonthTotal;
  @NonNull public final TextView tvRedeemRecord;

  /** The views in the order the screen passes them. */
  public ActivityPartyDailyTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ConstraintLayout ivPartyDailyTaskTopTab,
      @NonNull ImageView ivQa,
      @NonNull ImageView ivTabRedDot,
      @NonNull RecyclerView rvStoreList,
      @NonNull RecyclerView rvTaskList,
      @NonNull View tabStoreShadow,
      @NonNull View tabTaskListShadow,
      @NonNull TextView tvAccount,
      @NonNull TextView tvMonthTotal,
      @NonNull TextView tvRedeemRecord) {
    // @NonNull here is only an annotation, so a null argument is stored without complaint and
    // fails later at first use.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPartyDailyTaskTopTab = ivPartyDailyTaskTopTab;
    this.ivQa = ivQa;
    this.ivTabRedDot = ivTabRedDot;
    this.rvStoreList = rvStoreList;
    this.rvTaskList = rvTaskList;
    this.tabStoreShadow = tabStoreShadow;
    this.tabTaskListShadow = tabTaskListShadow;
    this.tvAccount = tvAccount;
    this.tvMonthTotal = tvMonthTotal;
    this.tvRedeemRecord = tvRedeemRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
