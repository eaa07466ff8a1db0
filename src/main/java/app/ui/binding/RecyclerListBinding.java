/*
 * Holds a root and four child views handed in by the caller. With no inflate or bind here, nothing
 * in the class looks up or checks the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The accost-times buy dialog (layout ofo_accost_buy_dialog): the buy button, "no thanks", the product
 * grid and the remaining count.
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerText;

  /**
   * The arguments are stored as given, and the caller must pass non-null views in this order.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

  /**
   * Declared to return View although root is a ConstraintLayout, so callers that need the layout
   * type should read root directly.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
