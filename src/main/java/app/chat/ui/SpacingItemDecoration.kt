package app.chat.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val top: Int, val bottom: Int) :
    RecyclerView.ItemDecoration() {

    /** One gap between the items and after the last one. */
    constructor(space: Int) : this(space, space)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view without a position gets -1, which still gets the top offset.
        val position = parent.getChildAdapterPosition(view)

        // Add top margin to all items except the first one
        if (position != 0) {
            outRect.top = top
        }

        val itemCount = parent.adapter?.itemCount ?: 0
        // With 3 items, item 0 gets only the bottom offset if it is last; item 2 gets top and
        // bottom.
        if (position == itemCount - 1) {
            outRect.bottom = bottom
        }
    }
}
