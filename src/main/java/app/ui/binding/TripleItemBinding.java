/*
 * Holds a ConstraintLayout root with three ThumbnailDaysBinding items and two TextViews, caption
 * and value. All are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThumbnailDaysBinding firstItem;

  @NonNull
  public final ThumbnailDaysBinding secondItem;

  @NonNull
  public final ThumbnailDaysBinding thirdItem;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  /**
   * The three items are nested bindings rather than views. Their inner views are reached through
   * each item's own members, and the items are assigned in order: first, second, third.
   */
  public TripleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ThumbnailDaysBinding firstItem,
      @NonNull ThumbnailDaysBinding secondItem, @NonNull ThumbnailDaysBinding thirdItem,
      @NonNull TextView captionText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.captionText = captionText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
