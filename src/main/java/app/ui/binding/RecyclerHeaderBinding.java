package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView next;

  /** The next button under the name the photo step's listener reads it by. */
  @NonNull
  public final TextView nextButton;

  /** The next button under the name the photo step reads its enabled state by. */
  @NonNull
  public final TextView title;

  /**
   * The title comes first and the root second in the argument list, unlike the field order.
   * Callers must follow this order.
   */
  public RecyclerHeaderBinding(@NonNull TextView title, @NonNull ConstraintLayout root,
      @NonNull RecyclerView list) {
    this.root = root;
    this.listView = list;
    this.next = title;
    this.nextButton = this.next;
    this.title = this.next;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** The register screen's next button (the first TextView), under the name its click handlers read. */
  @NonNull
  public TextView getNextButton() {
    return next;
  }
}
