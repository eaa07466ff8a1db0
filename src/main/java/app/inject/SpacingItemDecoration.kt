package app.inject

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils

/** Spacing of a horizontal row of greeting tags: 8dp before every tag but the first. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = ScreenUtils.dp2px(8f)
        }
    }
}
