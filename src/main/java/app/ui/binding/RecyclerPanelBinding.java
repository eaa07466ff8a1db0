/*
 * Binds a ConstraintLayout panel with two text views, a RecyclerView and a footer text; bind finds
 * tv_buy, tv_cancel, rv_products and tv_countdown in that order and fails naming the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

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

  /** Binds the unlimited right-swipe purchase dialog (ofo_unlimit_right_swipe_buy_dialog). */
  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Each nested level updates id before its lookup, so falling out of the ifs leaves id on the
    // view that failed; e.g. with tv_buy and tv_cancel present but rv_products absent, id ends as
    // R.id.rv_products.
    int id = R.id.tv_buy;
    TextView titleA = ViewBindings.findChildViewById(rootView, id);
    if (titleA != null) {
      id = R.id.tv_cancel;
      TextView titleB = ViewBindings.findChildViewById(rootView, id);
      if (titleB != null) {
        id = R.id.rv_products;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
          id = R.id.tv_countdown;
          TextView footer = ViewBindings.findChildViewById(rootView, id);
          if (footer != null) {
            // titleA and titleB hold tv_buy and tv_cancel; the field names do not follow the ids.
            return new RecyclerPanelBinding((ConstraintLayout) rootView, titleA, titleB, list, footer);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
