/*
 * Pairs a ConstraintLayout root with one RecyclerView, both supplied to the constructor. It has
 * the same shape as ConstraintRecyclerBinding but no inflate, so the caller builds the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  public RecyclerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
