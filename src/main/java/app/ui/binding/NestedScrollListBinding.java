/*
 * Holds a NestedScrollView root with a RecyclerView and an OfoListView supplied by the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class NestedScrollListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView realList;

  @NonNull
  public final OfoListView refreshview;

  /**
   * Parameter names differ from fields: recyclerList is stored as realList and contentList as
   * refreshview.
   */
  public NestedScrollListBinding(@NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerList, @NonNull OfoListView contentList) {
    this.scrollView = scrollView;
    this.realList = recyclerList;
    this.refreshview = contentList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return scrollView;
  }

}
