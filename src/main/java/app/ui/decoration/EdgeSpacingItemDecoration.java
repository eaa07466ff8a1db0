/*
 * Adds spacing along the scroll axis of a LinearLayoutManager list. The first item gets
 * firstItemOffset before it, every later item gets middleItemOffset before it, and the last item
 * also gets lastItemOffset after it. Vertical lists use the top and bottom edges, and horizontal
 * lists use left and right. Other layout managers, and views with no adapter position, keep
 * whatever offsets the superclass set.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只处理第一个和最后一个item的Offset，其余Item为middle
 */
public final class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Applied only before the item at position 0.
     */
    public final int firstItemOffset;
    public final int middleItemOffset;
    /**
     * Applied only after the last item, on the trailing edge.
     */
    public final int lastItemOffset;

    public EdgeSpacingItemDecoration(int firstItemOffset, int middleItemOffset, int lastItemOffset) {
        this.firstItemOffset = firstItemOffset;
        this.middleItemOffset = middleItemOffset;
        this.lastItemOffset = lastItemOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int adapterPosition = parent.getChildAdapterPosition(view);
        // A negative position such as RecyclerView.NO_POSITION (for example a view being removed)
        // leaves the offsets as they are.
        if (adapterPosition < 0) {
            return;
        }

        // This count comes from the layout state, not from the adapter, so it matches the pass
        // being laid out.
        final int itemCount = state.getItemCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        boolean isVerticalOrientation = ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;

        // In a one-item list, position 0 is also the last item, but this branch wins, so that item
        // gets no lastItemOffset.
        if (adapterPosition == 0) {
            if (isVerticalOrientation) {
                outRect.top = firstItemOffset;
            } else {
                outRect.left = firstItemOffset;
            }
        } else if (itemCount > 0 && adapterPosition == itemCount - 1) {
            if (isVerticalOrientation) {
                // The last item is also spaced from the one before it. With offsets 16, 8 and 24
                // in a vertical list of three, the tops are 16, 8 and 8, and item 2 gets a bottom
                // of 24.
                outRect.top = middleItemOffset;
                outRect.bottom = lastItemOffset;
            } else {
                outRect.left = middleItemOffset;
                outRect.right = lastItemOffset;
            }
        } else {
            if (isVerticalOrientation) {
                outRect.top = middleItemOffset;
            } else {
                outRect.left = middleItemOffset;
            }
        }
    }
}
