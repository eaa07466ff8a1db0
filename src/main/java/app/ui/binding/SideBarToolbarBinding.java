/*
 * Holds a LinearLayout root with a toolbar, a RecyclerView and the quicksidebar library's pair of
 * views: the index bar and its tips view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.sylabex.compat.BaseToolbar;

import androidx.viewbinding.ViewBinding;

public final class SideBarToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final QuickSideBarTipsView tipsView;

  @NonNull
  public final QuickSideBarView sideBarView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final BaseToolbar toolbar;

  /**
   * All five views come from the caller in field order; nothing is looked up here and no null
   * checks run.
   */
  public SideBarToolbarBinding(@NonNull LinearLayout rootLayout,
      @NonNull QuickSideBarTipsView tipsView, @NonNull QuickSideBarView sideBarView,
      @NonNull RecyclerView recyclerList, @NonNull BaseToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.tipsView = tipsView;
    this.sideBarView = sideBarView;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
