/*
 * Groups a ConstraintLayout root with a list and two text views, all passed in by the caller. The
 * constructor takes the two text views first and the root third, so arguments must follow that
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DoubleTextListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView textView;
  @NonNull public final TextView subtitleView;

  public DoubleTextListBinding(@NonNull TextView textView, @NonNull TextView subtitleView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.subtitleView = subtitleView;
  }

  /** The text view that acts as the upload screen's next button. */
  @NonNull
  public TextView getNextButton() {
    // Returns textView, the first constructor argument, not subtitleView; both names refer to one
    // view.
    return textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
