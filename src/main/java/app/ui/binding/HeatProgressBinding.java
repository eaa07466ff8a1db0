package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.party.heat.HeatArcProgress;

import org.libpag.PAGImageView;

/**
 * Holds the heat arc progress, its fire animation, the two side bars and three boost icons with
 * their labels. The fields are final and set once.
 */
public final class HeatProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SideBarView barBlue;

  @NonNull
  public final SideBarView barRed;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final HeatArcProgress heatProgress;

  @NonNull
  public final PAGImageView heatProgressFire;

  @NonNull
  public final ImageView ivBoostOne;

  @NonNull
  public final ImageView ivBoostThree;

  @NonNull
  public final ImageView ivBoostThreeAni;

  @NonNull
  public final ImageView ivBoostTwo;

  @NonNull
  public final ImageView ivBoostTwoAni;

  @NonNull
  public final TextView tvBoostOne;

  @NonNull
  public final TextView tvBoostThree;

  @NonNull
  public final TextView tvBoostTwo;

  /**
   * Boost views are passed as one, three, two, matching the field order rather than the numbering.
   * Both bars share SideBarView and the boost views share ImageView or TextView, so a misordered
   * call compiles.
   */
  public HeatProgressBinding(@NonNull ConstraintLayout rootView, @NonNull SideBarView barBlue,
      @NonNull SideBarView barRed, @NonNull ConstraintLayout clProgress,
      @NonNull HeatArcProgress heatProgress, @NonNull PAGImageView heatProgressFire,
      @NonNull ImageView ivBoostOne, @NonNull ImageView ivBoostThree,
      @NonNull ImageView ivBoostThreeAni, @NonNull ImageView ivBoostTwo,
      @NonNull ImageView ivBoostTwoAni, @NonNull TextView tvBoostOne,
      @NonNull TextView tvBoostThree, @NonNull TextView tvBoostTwo) {
    this.rootView = rootView;
    this.barBlue = barBlue;
    this.barRed = barRed;
    this.clProgress = clProgress;
    this.heatProgress = heatProgress;
    this.heatProgressFire = heatProgressFire;
    this.ivBoostOne = ivBoostOne;
    this.ivBoostThree = ivBoostThree;
    this.ivBoostThreeAni = ivBoostThreeAni;
    this.ivBoostTwo = ivBoostTwo;
    this.ivBoostTwoAni = ivBoostTwoAni;
    this.tvBoostOne = tvBoostOne;
    this.tvBoostThree = tvBoostThree;
    this.tvBoostTwo = tvBoostTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The heat room screen reads the same views under the names of its layout.

  /** The check-in task bar (cl_task_open). */
  @NonNull
  public SideBarView getLeftBar() {
    return barBlue;
  }

  /** The spending task bar (cl_task_spent). */
  @NonNull
  public SideBarView getRightBar() {
    return barRed;
  }

  /** The spent-today block (cl_task_spent_today). */
  @NonNull
  public ConstraintLayout getContainer() {
    return clProgress;
  }

  /** The fire animation (iv_fire). */
  @NonNull
  public PAGImageView getPagImage() {
    return heatProgressFire;
  }

  /** My cards (iv_my_card). */
  @NonNull
  public ImageView getIconOne() {
    return ivBoostOne;
  }

  /** The progress icon (iv_progress). */
  @NonNull
  public ImageView getIconTwo() {
    return ivBoostThree;
  }

  /** The rules button (iv_qa). */
  @NonNull
  public ImageView getIconThree() {
    return ivBoostThreeAni;
  }

  /** The back button (toolbar_back). */
  @NonNull
  public ImageView getIconFour() {
    return ivBoostTwo;
  }

  /** The heat-my-room button (tv_heat_my_room). */
  @NonNull
  public ImageView getIconFive() {
    return ivBoostTwoAni;
  }

  /** The count of my cards (tv_my_card). */
  @NonNull
  public TextView getLabelTwo() {
    return tvBoostOne;
  }

  /** The check-in task subtitle (tv_task_open_second_title). */
  @NonNull
  public TextView getTaskOpenSubtitle() {
    return tvBoostThree;
  }

  /** The count of cards in use (tv_use_cards). */
  @NonNull
  public TextView getLabelThree() {
    return tvBoostTwo;
  }

}
