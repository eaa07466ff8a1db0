/*
 * Binds a ConstraintLayout holding one RecyclerView. inflate builds the layout, adds it to parent
 * when asked, then looks up recycler_view and throws NullPointerException if it is absent. getRoot
 * returns the layout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.dialog_party_red_packet_list: the room's pending red packets. */
  @NonNull
  public static ConstraintRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which the
    // ConstraintLayout cast below relies on. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(com.sylabex.app.R.layout.dialog_party_red_packet_list, parent, false);
    if (attachToParent) {
      // The view is added before the lookup, so a missing list throws while the inflated view is
      // already attached to parent.
      parent.addView(root);
    }
    RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(root, com.sylabex.app.R.id.recycler_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(com.sylabex.app.R.id.recycler_view)));
    }
    return new ConstraintRecyclerBinding((ConstraintLayout) root, listView);
  }
}
