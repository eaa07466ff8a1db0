package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleA;

  @NonNull
  public final TextView titleB;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footer;

  /**
   * titleA, titleB and footer are all TextViews, taken in the order titleA, titleB, list, footer.
   * A misordered call still compiles.
   */
  public RecyclerPanelBinding(@NonNull ConstraintLayout root, @NonNull TextView titleA,
      @NonNull TextView titleB, @NonNull RecyclerView list, @NonNull TextView footer) {
    this.root = root;
    this.titleA = titleA;
    this.titleB = titleB;
    this.list = list;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
