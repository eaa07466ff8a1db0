/*
 * Spaces the items of a GridLayoutManager grid. Every row after the first gets spacing above it,
 * and each column takes an integer share of the horizontal spacing. A row with fewer items than
 * the span count is shifted right so it sits centered in the container. The caller must set the
 * four public fields before layout, since itemCount, itemWidth and containerWidth drive the
 * centering.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现GridLayoutManager中每行item个数不相等的情况下，item之间间距相等
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int containerWidth;
    public int itemWidth;
    public int itemCount;

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Throws ClassCastException if the list uses any other layout manager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int columnCount = layoutManager.getSpanCount();

        int childPosition = parent.getChildAdapterPosition(view);
        // item column
        int column = childPosition % columnCount;
        // Items in the first row get no top spacing.
        if (childPosition >= columnCount) {
            outRect.top = spacing;
        }

        int bottomOffset = 0;
        int currentRows = childPosition / columnCount;
        // The number of items in this row. With 4 columns and itemCount 10, position 9 is in row
        // 2. Since 3 * 4 = 12 is more than 10, the row holds 10 - 8 = 2 items.
        int maxColumns = (currentRows + 1) * columnCount <= itemCount ? columnCount : (itemCount - currentRows * columnCount);
        if (maxColumns != columnCount) {
            int sumItemWidth = itemWidth * maxColumns + (maxColumns - 1) * spacing;
            // With containerWidth 1000, itemWidth 200, spacing 20 and 2 items, the items span 420,
            // so the short row shifts by (1000 - 420) / 2 = 290.
            bottomOffset = (containerWidth - sumItemWidth) / 2;
        }
        // The column's share of the spacing, shifted by the short row's offset.
        outRect.left = column * spacing / columnCount + bottomOffset;
        // With spacing 20 and 4 columns, column 0 gets left 0 and right 15, and column 1 gets left
        // 5 and right 10. Neighbours therefore always sum to the full 20 between them.
        outRect.right = spacing - (column + 1) * spacing / columnCount;
    }
}
