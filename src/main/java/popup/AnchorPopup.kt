package popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A PopupWindow placed relative to an anchor view. verticalGravity: 0 centre, 1 above, 2 below,
 * 3 top edges aligned, 4 bottom edges aligned. horizontalGravity: 0 centre, 1 left of, 2 right of,
 * 3 left edges aligned, 4 right edges aligned. x and y shift the result.
 */
open class AnchorPopup : PopupWindow {
    constructor() : super()
    constructor(context: Context) : super(context)

    open fun showAtAnchor(anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) {
        val content = contentView ?: return
        // The content is measured first, so wrap_content popups are placed by their real size.
        content.measure(measureSpec(width), measureSpec(height))
        val contentWidth = content.measuredWidth
        val contentHeight = content.measuredHeight
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val top = when (verticalGravity) {
            1 -> location[1] - contentHeight
            2 -> location[1] + anchor.height
            3 -> location[1]
            4 -> location[1] + anchor.height - contentHeight
            else -> location[1] + (anchor.height - contentHeight) / 2
        }
        val left = when (horizontalGravity) {
            1 -> location[0] - contentWidth
            2 -> location[0] + anchor.width
            3 -> location[0]
            4 -> location[0] + anchor.width - contentWidth
            else -> location[0] + (anchor.width - contentWidth) / 2
        }
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, left + x, top + y)
    }

    private fun measureSpec(size: Int): Int = when (size) {
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT ->
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        else -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
    }
}
