package app.profile.rerank

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.view.l0_2

object ElevationUtils {
    // Lifts the view above all other children and keeps its original elevation in a tag
    fun raiseAboveSiblings(recyclerView: RecyclerView, view: View) {
        // The tag under view.id marks a raised view, so later calls neither raise it again nor
        // overwrite the saved elevation.
        if (view.getTag(view.id) == null) {
            val originalElevation = l0_2.d_2.i(view)
            var maxElevation = 0f
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val sibling = recyclerView.getChildAt(i)
                if (sibling == view) {
                    continue
                }
                val elevation = l0_2.d_2.i(sibling)
                if (elevation > maxElevation) {
                    maxElevation = elevation
                }
            }
            // One above the highest sibling; e.g. siblings at 2 and 4 put this view at 5.
            l0_2.d_2.s(view, maxElevation + 1)
            view.setTag(view.id, originalElevation)
        }
    }
}
