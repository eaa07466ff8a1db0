/*
 * Holds a purchase dialog's ConstraintLayout root, its RecyclerView list and one TextView that is
 * reachable as both listEmptyText and emptyText; it is built only through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogPartyMatchPurchaseBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView listEmptyText;

  /** listEmptyText, under the name PartyMatchPurchaseDialog uses (its purchase button). */
  @NonNull
  public final TextView emptyText;

  public DialogPartyMatchPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listRecycler, @NonNull TextView listEmptyText) {
    this.rootView = rootView;
    this.listRecycler = listRecycler;
    this.listEmptyText = listEmptyText;
    // Both fields point at the same view, so text or a listener set through either shows on the
    // other.
    this.emptyText = listEmptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
