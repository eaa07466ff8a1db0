/*
 * Sets horizontal gaps for a five-column grid. The first column gets 15dp on the left and 11dp on
 * the right, the last column gets the mirror of that, and the middle columns get 11dp on each
 * side. Top and bottom are not set here.
 */
package app.chat.popup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils as DensityUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    val spanCount = 5
    val smallGap = DensityUtils.dpToPx(11f)
    val largeGap = DensityUtils.dpToPx(15f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column is position mod 5: position 7 is column 2, a middle column. NO_POSITION (-1)
        // gives -1 and falls to the middle case.
        val column = position % spanCount
        when (column) {
            0 -> {
                // 第一列（左列）
                outRect.left = largeGap
                outRect.right = smallGap
            }
            spanCount - 1 -> {
                // 最后一列（右列）
                outRect.left = smallGap
                outRect.right = largeGap

            }
            else -> {
                // 中间列
                outRect.left = smallGap
                outRect.right = smallGap
            }
        }
    }
}
