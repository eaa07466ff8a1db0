/*
 * Holds a NestedScrollView root with a RecyclerView and an OfoListView, and offers getters that
 * return those same two views under other names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ofo.business.components.OfoListView;

public final class ScrollListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OfoListView listView;

  public ScrollListBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView recyclerView,
      @NonNull OfoListView listView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The views under the names of their ids, as InviteFriendsFragment reads them. */
  @NonNull
  public OfoListView getRefreshview() {
    return listView;
  }

  @NonNull
  public RecyclerView getRealList() {
    return recyclerView;
  }
}
