package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * There is no bind method, so callers build this binding directly.
 */
public final class ListPanelBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView imageView;
  @NonNull public final TextView textView;

  /**
   * The argument order is image, text, root, recycler, which differs from the field order. root is
   * third, so positional calls must match.
   */
  public ListPanelBinding2(@NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
