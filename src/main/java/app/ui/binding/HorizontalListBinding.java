/*
 * Binds a profile edit row whose root is a ConstraintLayout. bind finds six children by id, stores
 * them under the names the editor reads, and throws a NullPointerException naming the first id not
 * found. The tag list is reachable through recentVisitor and through two getters that return that
 * same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.profile.views.HorizontalLinearLayout;

public final class HorizontalListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final HorizontalLinearLayout recentVisitor;

  // The other views of the row, under the names the party profile editor reads.
  @NonNull public final ImageView arrow;
  @NonNull public final TextView name;
  @NonNull public final LitCornerImageView ivBackgroundThumbnail;
  @NonNull public final LitCornerImageView ivBackgroundThumbnail2;
  @NonNull public final TextView content;

  /**
   * Parameters carry other names than the fields: ivRightArrow becomes arrow, listHeaderText
   * becomes name, topLevelBadge and topLevelBg become the two background thumbnails, and
   * topLevelName becomes content.
   */
  public HorizontalListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRightArrow,
      @NonNull TextView listHeaderText, @NonNull HorizontalLinearLayout recentVisitor,
      @NonNull LitCornerImageView topLevelBadge, @NonNull LitCornerImageView topLevelBg,
      @NonNull TextView topLevelName) {
    this.rootView = rootView;
    this.recentVisitor = recentVisitor;
    this.arrow = ivRightArrow;
    this.name = listHeaderText;
    this.ivBackgroundThumbnail = topLevelBadge;
    this.ivBackgroundThumbnail2 = topLevelBg;
    this.content = topLevelName;
  }

  /** The tag list of the row. */
  @NonNull
  public HorizontalLinearLayout getHorizontalLayout() {
    return recentVisitor;
  }

  /** Binds one row of party_profile_edit_row; a missing view throws, naming it. */
  @NonNull
  public static HorizontalListBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the root cast runs first and the lookups run in
    // the listed order. The first id not found stops bind before later ids are searched.
    // R.id.horizontal_layout fills recentVisitor.
    return new HorizontalListBinding((ConstraintLayout) rootView,
        find(rootView, R.id.arrow), find(rootView, R.id.name),
        find(rootView, R.id.horizontal_layout), find(rootView, R.id.iv_background_thumbnail),
        find(rootView, R.id.iv_background_thumbnail2), find(rootView, R.id.content));
  }

  /**
   * Each call site's parameter type fixes T, so a view of the wrong class fails with
   * ClassCastException where it is passed. A null result throws here, naming the id.
   */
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
  public final View getRoot() {
    return rootView;
  }

    /** The recent visitors row under the name the click handlers read it by. */
    public HorizontalLinearLayout getHorizontalList() {
        return recentVisitor;
    }
}
