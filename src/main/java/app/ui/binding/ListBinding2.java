package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IconTextBinding3 includedBinding;

  /**
   * The tips argument is stored as includedBinding, a nested binding rather than a view.
   */
  public ListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
                      @NonNull IconTextBinding3 tips) {
    this.rootView = rootView;
    this.listView = listView;
    this.includedBinding = tips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
