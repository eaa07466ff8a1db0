package app.util

import androidx.annotation.StringRes
import com.sylabex.OfoApp

/**
 * Text of the app's string resources, formatted with arguments.
 */
object StringFormatter {
    /** The string resId with args put into its placeholders; extra args are ignored. */
    fun format(@StringRes resId: Int, vararg args: Any?): String =
        OfoApp.getAppContext().getString(resId, *args)
}
