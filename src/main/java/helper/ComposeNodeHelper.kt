package helper

import com.sylabex.OfoApp

object ComposeNodeHelper {
    /** Adds the text of the string resource [resId] to [list]. */
    @JvmStatic
    fun addStringRes(resId: Int, list: MutableList<Any>) {
        list.add(OfoApp.getAppContext().getString(resId))
    }
}
