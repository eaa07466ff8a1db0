/*
 * Resolves the five child views of an ordinary day item: the day label, the icon and three reward
 * texts. It follows the same inflate, bind and constructor path as DayTaskDoubleViewBinding, with
 * find throwing for the first missing id.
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
 * Binding of one day of the sign-in week: its day label and its green diamond reward (view_party_daily_task_single_item).
 */
public final class DayTaskViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvDay;
  @NonNull public final ImageView icon;
  @NonNull public final TextView tvRewardName;
  @NonNull public final TextView tvRewardX;
  @NonNull public final TextView tvRewardNum;

  /**
   * Resolved in declaration order, tv_day first and tv_reward_num last; with several ids missing
   * the message names the earliest.
   */
  private DayTaskViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tvDay = find(rootView, R.id.tv_day);
    icon = find(rootView, R.id.icon);
    tvRewardName = find(rootView, R.id.tv_reward_name);
    tvRewardX = find(rootView, R.id.tv_reward_x);
    tvRewardNum = find(rootView, R.id.tv_reward_num);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The cast to the field's class happens at the caller's assignment, so a wrong widget class
    // throws ClassCastException there.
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
  public static DayTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayTaskViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_party_daily_task_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayTaskViewBinding bind(@NonNull View rootView) {
    // ClassCastException unless the root is a LinearLayout.
    return new DayTaskViewBinding((LinearLayout) rootView);
  }
}
