package report

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils

/**
 * Gaps of the report's photo grid: 8dp after each photo and below each row.
 */
class ReportItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = ScreenUtils.dpToPx(8f)
        outRect.right = gap
        outRect.bottom = gap
    }
}
