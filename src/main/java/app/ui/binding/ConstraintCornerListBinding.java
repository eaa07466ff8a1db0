/*
 * Binds a ConstraintLayout holding a corner image, a RecyclerView and an ImageView, found by the
 * ids iv_close, rv_result and iv_rule. bind checks them in that order and builds the binding only
 * when all three are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class ConstraintCornerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LitCornerImageView cornerImage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView badgeImage;

  public ConstraintCornerListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LitCornerImageView cornerImage, @NonNull RecyclerView recyclerList,
      @NonNull ImageView badgeImage) {
    this.rootLayout = rootLayout;
    this.cornerImage = cornerImage;
    this.recyclerList = recyclerList;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** Binds the charisma counter result dialog (dialog_charisma_counter_result). */
  @NonNull
  public static ConstraintCornerListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a check fails it still holds the missing one;
    // with iv_close present and rv_result absent, the message names rv_result.
    int id = R.id.iv_close;
    LitCornerImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
    if (cornerImage != null) {
      id = R.id.rv_result;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList != null) {
        id = R.id.iv_rule;
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
        if (badgeImage != null) {
          return new ConstraintCornerListBinding((ConstraintLayout) rootView, cornerImage, recyclerList, badgeImage);
        }
      }
    }
    // Falling out of the nested ifs means one lookup returned null, and id names that lookup.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
