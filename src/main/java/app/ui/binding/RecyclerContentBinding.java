/*
 * Holds a ConstraintLayout root, a RecyclerView and the binding of an included item layout, and
 * returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludedItemBinding contentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The RecyclerView comes before the included binding in the argument list, the reverse of the
   * field order.
   */
  public RecyclerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull IncludedItemBinding contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
