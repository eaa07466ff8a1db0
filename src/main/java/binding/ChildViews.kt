package binding

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * View lookup for hand-written bindings, id first: the descendant of [root] with [id], or null.
 */
object ChildViews {
    @JvmStatic
    fun find(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
