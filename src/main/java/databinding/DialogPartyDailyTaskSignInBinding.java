/*
 * Binds the daily sign-in dialog: a close button, the week label, seven included day cells and the
 * claim button, all below a ConstraintLayout root. Days one to six are wrapped in
 * DayTaskViewBinding and day seven in DayTaskDoubleViewBinding. Each wrapper is built by calling
 * that type's bind on the cell's root view found here. The constructor runs the lookups top to
 * bottom, so the first absent id in that order is the one reported, and no binding is returned.
 */
package databinding;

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

/**
 * Binding of the daily sign-in dialog: the week, seven day cells and the claim button (dialog_party_daily_task_sign_in).
 */
public final class DialogPartyDailyTaskSignInBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivClose;
  @NonNull public final TextView tvWeekInYear;
  @NonNull public final DayTaskViewBinding dayTask1;
  @NonNull public final DayTaskViewBinding dayTask2;
  @NonNull public final DayTaskViewBinding dayTask3;
  @NonNull public final DayTaskViewBinding dayTask4;
  @NonNull public final DayTaskViewBinding dayTask5;
  @NonNull public final DayTaskViewBinding dayTask6;
  @NonNull public final DayTaskDoubleViewBinding dayTask7;
  @NonNull public final TextView tvClaim;

  private DialogPartyDailyTaskSignInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivClose = find(rootView, R.id.iv_close);
    tvWeekInYear = find(rootView, R.id.tv_week_in_year);
    // find returns the included cell's root view by its include id. The nested bind call runs
    // inside this constructor, before tvClaim is looked up, so anything it throws ends
    // construction here.
    dayTask1 = DayTaskViewBinding.bind(find(rootView, R.id.day_task1));
    dayTask2 = DayTaskViewBinding.bind(find(rootView, R.id.day_task2));
    dayTask3 = DayTaskViewBinding.bind(find(rootView, R.id.day_task3));
    dayTask4 = DayTaskViewBinding.bind(find(rootView, R.id.day_task4));
    dayTask5 = DayTaskViewBinding.bind(find(rootView, R.id.day_task5));
    dayTask6 = DayTaskViewBinding.bind(find(rootView, R.id.day_task6));
    // Only the seventh cell is bound with DayTaskDoubleViewBinding; the other six share
    // DayTaskViewBinding.
    dayTask7 = DayTaskDoubleViewBinding.bind(find(rootView, R.id.day_task7));
    tvClaim = find(rootView, R.id.tv_claim);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyDailyTaskSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyDailyTaskSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_daily_task_sign_in, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyDailyTaskSignInBinding bind(@NonNull View rootView) {
    return new DialogPartyDailyTaskSignInBinding((ConstraintLayout) rootView);
  }
}
