/*
 * Reports, for each visible position of a RecyclerView, whether more than half of that item is on
 * screen along the scroll direction. attach stores the list and listener and registers a scroll
 * listener that runs checkVisibleItems on scrolls and scroll-state changes. That method reads the
 * first and last visible positions from the layout manager and passes each position's view to
 * checkItemVisible, which calls the listener. The same position is reported again on each event,
 * so the listener must tolerate repeats.
 */
package app.party.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class ItemVisibilityTracker {
  public VisibilityListener listener;
  public RecyclerView recyclerView;
  /**
   * When true, the isShown check is skipped for both the list and its items; VISIBLE and an
   * on-screen rectangle are still required.
   */
  public boolean requireShown = false;

  /**
   * Merges per-span results into the smallest first position and the largest last position: with
   * two spans, firsts [3, 2] and lasts [7, 8] give [2, 8].
   */
  public static int[] getStaggeredVisibleRange(StaggeredGridLayoutManager slm) {
    int[] startPositions = slm.findFirstVisibleItemPositions(null);
    int[] endPositions = new int[slm.getSpanCount()];

    int i;

    if (endPositions.length < slm.getSpanCount()) {
      int spanCount = slm.getSpanCount();
      int arraySize = endPositions.length;
      throw new IllegalArgumentException((new StringBuilder("Provided int[]'s size must be more than or equal to span count. Expected:"))
          .append(spanCount).append(", array size:").append(arraySize).toString());
    } else {
      slm.findLastVisibleItemPositions(endPositions);

      int min = startPositions[0];
      int max = endPositions[0];

      for(i = 1; i < endPositions.length; ++i) {
        if (min > startPositions[i]) {
          min = startPositions[i];
        }
      }

      for(i = 1; i < endPositions.length; ++i) {
        if (max < endPositions[i]) {
          max = endPositions[i];
        }
      }
      return new int[]{min, max};
    }
  }

  public final void checkVisibleItems() {
    // Skips the check unless the list is VISIBLE, has some on-screen area and, unless
    // requireShown, all its ancestors are shown.
    if (this.recyclerView != null && this.recyclerView.getVisibility() == View.VISIBLE && this.recyclerView.getGlobalVisibleRect(new Rect()) && (this.requireShown || this.recyclerView.isShown())) {
      try {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // For any other layout manager the range stays [0, 0] and orientation -1, so only position
        // 0 is checked and it is reported not visible.
        int orientation = -1;
        int[] range = new int[2];
        if (layoutManager instanceof LinearLayoutManager) {
          range = new int[] {((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition(), ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition()};
          orientation = ((LinearLayoutManager)layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
          range = new int[] {((GridLayoutManager)layoutManager).findFirstVisibleItemPosition(), ((GridLayoutManager)layoutManager).findLastVisibleItemPosition()};
          orientation = ((GridLayoutManager)layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
          range = getStaggeredVisibleRange((StaggeredGridLayoutManager)layoutManager);
          orientation = ((StaggeredGridLayoutManager)layoutManager).getOrientation();
        }

        if (range.length < 2) {
          return;
        }

        for(int pos = range[0]; pos <= range[1]; ++pos) {
          View view = layoutManager.findViewByPosition(pos);
          this.checkItemVisible(view, pos, orientation);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  // an item counts as visible when more than half of it is on screen along the scroll orientation
  public final void checkItemVisible(View v, int position, int orientation) {
    if (v != null && v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect()) && (this.requireShown || v.isShown())) {
      Rect visibleRect = new Rect();
      boolean hasVisibleRect = v.getGlobalVisibleRect(visibleRect);
      boolean visible = false;
      boolean mostlyVisibleVertically;
      // Orientation 1 is vertical and 0 horizontal. The half uses integer division: a 201-pixel
      // item gives 100, so at least 101 visible pixels count.
      if (orientation == 1 && visibleRect.height() > v.getMeasuredHeight() / 2) {
        mostlyVisibleVertically = true;
      } else {
        mostlyVisibleVertically = false;
      }

      boolean mostlyVisibleHorizontally;
      if (orientation == 0 && visibleRect.width() > v.getMeasuredWidth() / 2) {
        mostlyVisibleHorizontally = true;
      } else {
        mostlyVisibleHorizontally = false;
      }

      if (hasVisibleRect && (mostlyVisibleVertically || mostlyVisibleHorizontally)) {
        visible = true;
      }

      if (visible) {
        this.listener.onItemViewVisible(true, position);
      } else {
        this.listener.onItemViewVisible(false, position);
      }

    }
  }

  /**
   * The scroll listener is registered only if the list is non-null and VISIBLE at this moment;
   * otherwise the fields are set but nothing triggers checks. Each call adds another listener.
   */
  public final void attach(RecyclerView recyclerView, VisibilityListener listener) {
    this.listener = listener;
    this.recyclerView = recyclerView;
    if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
      this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
          super.onScrolled(view, dx, dy);
          ItemVisibilityTracker.this.checkVisibleItems();
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          // These are the three scroll states RecyclerView defines, so every state change triggers
          // a check.
          if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ItemVisibilityTracker.this.checkVisibleItems();
          }
        }
      });
    }
  }
}
