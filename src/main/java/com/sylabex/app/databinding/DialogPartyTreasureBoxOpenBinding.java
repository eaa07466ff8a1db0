/*
 * Binds the treasure box dialog layout: a LinearLayout root with three ConstraintLayout groups
 * (cl_open, cl_res_confirm and cl_card_confirm) plus their image and text views. bind checks all
 * fifteen ids up front and throws NullPointerException for the first absent one. Only then does it
 * collect the views with findViewById and cast them into the constructor's fields. The binding
 * holds only these final references and never changes which group is visible.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the treasure box dialog (R.layout.dialog_party_treasure_box_open): the box to open, then the resource or buff card that it gave. */
public final class DialogPartyTreasureBoxOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of three ConstraintLayout groups. bind requires all of them, so a layout that lacks
   * any one group cannot be bound.
   */
  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ImageView ivTreasureBox;

  @NonNull
  public final TextView tvTreasureBoxLevel;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final ConstraintLayout clResConfirm;

  @NonNull
  public final ImageView ivRes;

  @NonNull
  public final TextView tvResName;

  @NonNull
  public final TextView tvResType;

  @NonNull
  public final TextView tvResPrice;

  @NonNull
  public final TextView tvResValidDay;

  @NonNull
  public final TextView tvResConfirm;

  @NonNull
  public final ConstraintLayout clCardConfirm;

  @NonNull
  public final ImageView ivBuffCard;

  @NonNull
  public final TextView tvCardRule;

  @NonNull
  public final TextView tvCardConfirm;

  /**
   * Takes the root plus fifteen views, nine of them TextViews, in the same order as the ids array
   * in bind. Two TextViews swapped in the call would still compile but fill the wrong fields.
   */
  private DialogPartyTreasureBoxOpenBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clOpen, @NonNull ImageView ivTreasureBox, @NonNull TextView tvTreasureBoxLevel, @NonNull TextView tvOpen, @NonNull ConstraintLayout clResConfirm, @NonNull ImageView ivRes, @NonNull TextView tvResName, @NonNull TextView tvResType, @NonNull TextView tvResPrice, @NonNull TextView tvResValidDay, @NonNull TextView tvResConfirm, @NonNull ConstraintLayout clCardConfirm, @NonNull ImageView ivBuffCard, @NonNull TextView tvCardRule, @NonNull TextView tvCardConfirm) {
    this.rootView = rootView;
    this.clOpen = clOpen;
    this.ivTreasureBox = ivTreasureBox;
    this.tvTreasureBoxLevel = tvTreasureBoxLevel;
    this.tvOpen = tvOpen;
    this.clResConfirm = clResConfirm;
    this.ivRes = ivRes;
    this.tvResName = tvResName;
    this.tvResType = tvResType;
    this.tvResPrice = tvResPrice;
    this.tvResValidDay = tvResValidDay;
    this.tvResConfirm = tvResConfirm;
    this.clCardConfirm = clCardConfirm;
    this.ivBuffCard = ivBuffCard;
    this.tvCardRule = tvCardRule;
    this.tvCardConfirm = tvCardConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyTreasureBoxOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyTreasureBoxOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the layout root. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_party_treasure_box_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyTreasureBoxOpenBinding bind(@NonNull View rootView) {
    // Fifteen ids in constructor order. For example, with tv_res_price and tv_card_rule both
    // absent, the loop stops at tv_res_price, the ninth entry, and the message names it.
    int[] ids = {R.id.cl_open, R.id.iv_treasure_box, R.id.tv_treasure_box_level, R.id.tv_open, R.id.cl_res_confirm, R.id.iv_res, R.id.tv_res_name, R.id.tv_res_type, R.id.tv_res_price, R.id.tv_res_valid_day, R.id.tv_res_confirm, R.id.cl_card_confirm, R.id.iv_buff_card, R.id.tv_card_rule, R.id.tv_card_confirm};
    for (int id : ids) {
      // findChildViewById searches only below rootView and returns null rather than throwing,
      // which lets the loop build its own message.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Reached only after every id passed the loop. Each cast throws ClassCastException if the
    // layout declares a different class at that id.
    return new DialogPartyTreasureBoxOpenBinding((LinearLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_open),
        (ImageView) rootView.findViewById(R.id.iv_treasure_box),
        (TextView) rootView.findViewById(R.id.tv_treasure_box_level),
        (TextView) rootView.findViewById(R.id.tv_open),
        (ConstraintLayout) rootView.findViewById(R.id.cl_res_confirm),
        (ImageView) rootView.findViewById(R.id.iv_res),
        (TextView) rootView.findViewById(R.id.tv_res_name),
        (TextView) rootView.findViewById(R.id.tv_res_type),
        (TextView) rootView.findViewById(R.id.tv_res_price),
        (TextView) rootView.findViewById(R.id.tv_res_valid_day),
        (TextView) rootView.findViewById(R.id.tv_res_confirm),
        (ConstraintLayout) rootView.findViewById(R.id.cl_card_confirm),
        (ImageView) rootView.findViewById(R.id.iv_buff_card),
        (TextView) rootView.findViewById(R.id.tv_card_rule),
        (TextView) rootView.findViewById(R.id.tv_card_confirm));
  }
}
