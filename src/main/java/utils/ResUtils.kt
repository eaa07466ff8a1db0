package utils

import com.sylabex.OfoApp

/** The app's resources by id. */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = OfoApp.getAppContext().getString(resId)
}
