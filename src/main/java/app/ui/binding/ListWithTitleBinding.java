/*
 * Groups a ConstraintLayout root with a RecyclerView and the TextView titling that list section.
 * The caller supplies all three, they stay fixed for the binding's life, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithTitleBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView sectionTitle;

  public ListWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
