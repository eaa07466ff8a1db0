package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * View lookup for hand-written bindings, id first: the descendant of [root] with [id], or null.
 */
object ChildViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun find(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
