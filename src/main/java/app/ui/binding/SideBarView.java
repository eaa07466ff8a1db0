/*
 * Exposes thirty-four child views of the heat task side bar as typed fields. They form seven slots
 * of two image views and two text views each, with a divider after each of the first six slots.
 * Both inflate overloads end in bind, which only casts the root and leaves every field to the
 * constructor through the shared find helper. A missing view therefore surfaces as a
 * NullPointerException from the constructor, naming the first absent id in field order.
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

/**
 * Binding of one heat-room task bar: up to seven flames, each with its check mark, card count and coin reward, and dividers between them (heat_task_side_bar).
 */
public final class SideBarView implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView flameOne;
  @NonNull public final ImageView ivCompleteOne;
  @NonNull public final TextView tvNumOne;
  @NonNull public final TextView tvDescOne;
  @NonNull public final View dividerOne;
  @NonNull public final ImageView flameTwo;
  @NonNull public final ImageView ivCompleteTwo;
  @NonNull public final TextView tvNumTwo;
  @NonNull public final TextView tvDescTwo;
  @NonNull public final View dividerTwo;
  @NonNull public final ImageView flameThree;
  @NonNull public final ImageView ivCompleteThree;
  @NonNull public final TextView tvNumThree;
  @NonNull public final TextView tvDescThree;
  @NonNull public final View dividerThree;
  @NonNull public final ImageView flameFour;
  @NonNull public final ImageView ivCompleteFour;
  @NonNull public final TextView tvNumFour;
  @NonNull public final TextView tvDescFour;
  @NonNull public final View dividerFour;
  @NonNull public final ImageView flameFive;
  @NonNull public final ImageView ivCompleteFive;
  @NonNull public final TextView tvNumFive;
  @NonNull public final TextView tvDescFive;
  @NonNull public final View dividerFive;
  @NonNull public final ImageView flameSix;
  @NonNull public final ImageView ivCompleteSix;
  @NonNull public final TextView tvNumSix;
  @NonNull public final TextView tvDescSix;
  @NonNull public final View dividerSix;
  /**
   * The seventh slot has no divider field, so there are six dividers for seven slots.
   */
  @NonNull public final ImageView flameSeven;
  @NonNull public final ImageView ivCompleteSeven;
  @NonNull public final TextView tvNumSeven;
  @NonNull public final TextView tvDescSeven;

  private SideBarView(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    flameOne = find(rootView, R.id.flame_one);
    ivCompleteOne = find(rootView, R.id.iv_complete_one);
    tvNumOne = find(rootView, R.id.tv_num_one);
    tvDescOne = find(rootView, R.id.tv_desc_one);
    dividerOne = find(rootView, R.id.divider_one);
    flameTwo = find(rootView, R.id.flame_two);
    ivCompleteTwo = find(rootView, R.id.iv_complete_two);
    tvNumTwo = find(rootView, R.id.tv_num_two);
    tvDescTwo = find(rootView, R.id.tv_desc_two);
    dividerTwo = find(rootView, R.id.divider_two);
    flameThree = find(rootView, R.id.flame_three);
    ivCompleteThree = find(rootView, R.id.iv_complete_three);
    tvNumThree = find(rootView, R.id.tv_num_three);
    tvDescThree = find(rootView, R.id.tv_desc_three);
    dividerThree = find(rootView, R.id.divider_three);
    flameFour = find(rootView, R.id.flame_four);
    ivCompleteFour = find(rootView, R.id.iv_complete_four);
    tvNumFour = find(rootView, R.id.tv_num_four);
    tvDescFour = find(rootView, R.id.tv_desc_four);
    dividerFour = find(rootView, R.id.divider_four);
    flameFive = find(rootView, R.id.flame_five);
    ivCompleteFive = find(rootView, R.id.iv_complete_five);
    tvNumFive = find(rootView, R.id.tv_num_five);
    tvDescFive = find(rootView, R.id.tv_desc_five);
    dividerFive = find(rootView, R.id.divider_five);
    flameSix = find(rootView, R.id.flame_six);
    ivCompleteSix = find(rootView, R.id.iv_complete_six);
    tvNumSix = find(rootView, R.id.tv_num_six);
    tvDescSix = find(rootView, R.id.tv_desc_six);
    dividerSix = find(rootView, R.id.divider_six);
    flameSeven = find(rootView, R.id.flame_seven);
    ivCompleteSeven = find(rootView, R.id.iv_complete_seven);
    tvNumSeven = find(rootView, R.id.tv_num_seven);
    tvDescSeven = find(rootView, R.id.tv_desc_seven);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned, so the cast inside this method is unchecked. A
    // view of another class under the id fails with ClassCastException at the assignment in the
    // constructor.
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
  public static SideBarView inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied as layout params until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideBarView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. attachToParent true needs a non-null parent, since addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.heat_task_side_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideBarView bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout, before any child lookup runs.
    return new SideBarView((LinearLayout) rootView);
  }
}
