package views

import android.view.View
import androidx.viewbinding.ViewBindings

object BindingViews {
    /** The child of [root] with the id [id] (searching the whole tree), or null. */
    @JvmStatic
    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
