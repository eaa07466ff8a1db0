/*
 * Binds a ConstraintLayout layout to an icon under iv_green_diamond and to four TextViews with ids
 * tv_day, tv_reward_name, tv_reward_num and tv_reward_x. bind searches the five ids in that order,
 * stops at the first missing one and throws naming it. Only when all five are found is the root
 * cast and the binding built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

public final class RewardDayBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView rewardName;

  @NonNull
  public final TextView rewardNum;

  @NonNull
  public final TextView rewardX;

  /**
   * The root is the last constructor argument. It comes after the icon and the four texts, which
   * are in the order day, rewardName, rewardNum, rewardX.
   */
  public RewardDayBinding(
      @NonNull ImageView icon,
      @NonNull TextView day,
      @NonNull TextView rewardName,
      @NonNull TextView rewardNum,
      @NonNull TextView rewardX,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.icon = icon;
    this.day = day;
    this.rewardName = rewardName;
    this.rewardNum = rewardNum;
    this.rewardX = rewardX;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was not found.
    // For example, with tv_reward_num absent, tv_day and tv_reward_name have already passed and
    // the message names tv_reward_num.
    missingId: {
      id = R.id.iv_green_diamond;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_reward_name;
      TextView rewardName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView rewardNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardNum == null) {
        break missingId;
      }

      id = R.id.tv_reward_x;
      TextView rewardX = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardX == null) {
        break missingId;
      }

      // Only here is the root cast, so a root of another class throws ClassCastException after all
      // five children were found.
      return new RewardDayBinding(icon, day, rewardName, rewardNum, rewardX,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
