/*
 * Resolves the eight children of the claimed-reward layout, whose root is a ConstraintLayout.
 * Unlike the labelled-block bindings, bind here only casts the root, and the private constructor
 * performs the lookups through find, each assigning one final field. A missing child therefore
 * throws out of the constructor, and no instance is created.
 */
package com.sylabex.app.databinding;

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
 * Binding of the reward just claimed: green diamonds and the gift, with confirm and more tasks (dialog_party_daily_task_claimed).
 */
public final class DialogPartyDailyTaskClaimedBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView tvClaimedGreenDiamondNum;
  /**
   * A ConstraintLayout nested below the root. The views after it are looked up from the root, so
   * they are found whether or not they sit inside it.
   */
  @NonNull public final ConstraintLayout clClaimedGift;
  @NonNull public final ImageView ivClaimedGift;
  @NonNull public final TextView tvClaimedGiftName;
  @NonNull public final TextView tvClaimedGiftType;
  @NonNull public final TextView tvClaimedGiftNum;
  @NonNull public final TextView tvConfirm;
  @NonNull public final TextView tvMoreTasks;

  /**
   * Lookups run in field order, so when several ids are missing the exception names the earliest.
   * For example, tv_claimed_green_diamond_num is reported before cl_claimed_gift.
   */
  private DialogPartyDailyTaskClaimedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    tvClaimedGreenDiamondNum = find(rootView, R.id.tv_claimed_green_diamond_num);
    clClaimedGift = find(rootView, R.id.cl_claimed_gift);
    ivClaimedGift = find(rootView, R.id.iv_claimed_gift);
    tvClaimedGiftName = find(rootView, R.id.tv_claimed_gift_name);
    tvClaimedGiftType = find(rootView, R.id.tv_claimed_gift_type);
    tvClaimedGiftNum = find(rootView, R.id.tv_claimed_gift_num);
    tvConfirm = find(rootView, R.id.tv_confirm);
    tvMoreTasks = find(rootView, R.id.tv_more_tasks);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The value is typed T only by the generic return. A view of another class at that id
    // therefore throws ClassCastException at the assignment in the constructor, not here.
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
  public static DialogPartyDailyTaskClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyDailyTaskClaimedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so bind receives the layout root. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_party_daily_task_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyDailyTaskClaimedBinding bind(@NonNull View rootView) {
    return new DialogPartyDailyTaskClaimedBinding((ConstraintLayout) rootView);
  }
}
