/*
 * Wraps the inflated treasure box animation layout, whose root is a FrameLayout, and exposes its
 * single AnimView child. Both inflate overloads end in bind. bind hands the root to the
 * constructor, which resolves the child through find, so a binding exists only once that child is
 * present.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of the treasure box opening animation on the party board (board_treasure_box_anim).
 */
public final class BoardTreasureBoxAnimBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * Set in the constructor and never null afterwards, because find throws instead of returning
   * null.
   */
  @NonNull public final AnimView vapAnimationView;

  private BoardTreasureBoxAnimBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    vapAnimationView = find(rootView, R.id.vap_animation_view);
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardTreasureBoxAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardTreasureBoxAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent only to supply layout params and never attaches here, so the returned
    // view is the layout's own root, which bind casts. A true attachToRoot would make the inflater
    // return parent instead.
    View root = inflater.inflate(R.layout.board_treasure_box_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardTreasureBoxAnimBinding bind(@NonNull View rootView) {
    return new BoardTreasureBoxAnimBinding((FrameLayout) rootView);
  }
}
