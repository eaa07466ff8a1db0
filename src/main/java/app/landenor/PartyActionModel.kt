package app.landenor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils as DensityUtils

/**
 * Spacing of the 4-column Facebook album grid: 3dp between neighbouring cells and between rows,
 * none at the outer edges, matching the cell width (screen width less 9dp) / 4.
 */
class PartyActionModel : RecyclerView.ItemDecoration() {
    private val spanCount = 4
    private val gap = DensityUtils.dpToPx(3f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * gap / spanCount
        outRect.right = gap - (column + 1) * gap / spanCount
        outRect.top = if (position >= spanCount) gap else 0
    }
}
