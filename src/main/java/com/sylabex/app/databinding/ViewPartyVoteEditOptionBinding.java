/*
 * Wraps one inflated option row of the create-vote dialog in typed references to the edit row, its
 * text field, counter and action icon, the add row and the divider. Both inflate overloads end in
 * bind, and the one-argument form passes no parent. bind first confirms that every listed id
 * exists under the root and only then builds the instance, so no field is ever null. Both rows are
 * always bound together, whichever of them the layout shows.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for one option row of the create-vote dialog (R.layout.view_party_vote_edit_option): the edit row with its count and delete action, the add row and the divider. */
public final class ViewPartyVoteEditOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final EditText etVoteOption;

  @NonNull
  public final TextView tvEditCount;

  @NonNull
  public final ImageView ivEditAction;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final View divider;

  private ViewPartyVoteEditOptionBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEdit, @NonNull EditText etVoteOption, @NonNull TextView tvEditCount, @NonNull ImageView ivEditAction, @NonNull ConstraintLayout clAdd, @NonNull View divider) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.etVoteOption = etVoteOption;
    this.tvEditCount = tvEditCount;
    this.ivEditAction = ivEditAction;
    this.clAdd = clAdd;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyVoteEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyVoteEditOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false so its layout params apply to the root; the add below
    // runs only on request, which keeps the row from being added twice.
    View root = inflater.inflate(R.layout.view_party_vote_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ViewPartyVoteEditOptionBinding bind(@NonNull View rootView) {
    // The order here sets which missing view is named: if both cl_edit and divider are absent, the
    // message names cl_edit.
    int[] ids = {R.id.cl_edit, R.id.et_vote_option, R.id.tv_edit_count, R.id.iv_edit_action, R.id.cl_add, R.id.divider};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The root must be a LinearLayout and each view must match its cast, or ClassCastException is
    // thrown; divider needs no cast because the field is a plain View.
    return new ViewPartyVoteEditOptionBinding((LinearLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_edit),
        (EditText) rootView.findViewById(R.id.et_vote_option),
        (TextView) rootView.findViewById(R.id.tv_edit_count),
        (ImageView) rootView.findViewById(R.id.iv_edit_action),
        (ConstraintLayout) rootView.findViewById(R.id.cl_add),
        rootView.findViewById(R.id.divider));
  }
}
