/*
 * Holds a ConstraintLayout root with a RecyclerView and two TextViews passed in by the caller; two
 * getters expose the text views under second names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Parameter order differs from field order: the two TextViews come first and the root third, so
   * callers must pass titleText before subtitleText.
   */
  public ConstraintTextListBinding(@NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerList) {
    this.rootLayout = rootLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** The background dialog's confirm button: titleText. */
  @NonNull
  public final TextView getTvConfirm() {
    // Returns the titleText field itself, not a separate view, so both names act on one TextView.
    return titleText;
  }

  /** The background dialog's shop link: subtitleText. */
  @NonNull
  public final TextView getTvShop() {
    return subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
