/*
 * Lifts a RecyclerView child one step above the highest elevation among its siblings; for example,
 * siblings at 2 and 5 put it at 6. The original elevation is stored as a tag keyed by the view's
 * own id. That tag also blocks any second raise of the same view.
 */
package app.profile.rerank

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat

object ElevationUtils {
    // Lifts the view above all other children and keeps its original elevation in a tag
    fun raiseAboveSiblings(recyclerView: RecyclerView, view: View) {
        if (view.getTag(view.id) == null) {
            val originalElevation = ViewCompat.getElevation(view)
            var maxElevation = 0f
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val sibling = recyclerView.getChildAt(i)
                if (sibling == view) {
                    continue
                }
                val elevation = ViewCompat.getElevation(sibling)
                if (elevation > maxElevation) {
                    maxElevation = elevation
                }
            }
            ViewCompat.setElevation(view, maxElevation + 1)
            view.setTag(view.id, originalElevation)
        }
    }
}
