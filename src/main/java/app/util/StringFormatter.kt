package app.util

import com.sylabex.OfoApp

/**
 * String helpers of the app: the app's strings with an optional format argument, and empty checks.
 */
object StringFormatter {
    /** The string resId; a non-null arg fills its format placeholder. */
    @JvmStatic
    fun getString(resId: Int, arg: Any?): String =
        if (arg == null) OfoApp.getAppContext().getString(resId) else OfoApp.getAppContext().getString(resId, arg)

    /** The string resId formatted with arg, as getString does. */
    @JvmStatic
    fun format(resId: Int, arg: Any?): String = getString(resId, arg)

    /** The string resId with args put into its placeholders; extra args are ignored. */
    @JvmStatic
    fun format(resId: Int, vararg args: Any?): String = OfoApp.getAppContext().getString(resId, *args)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = isEmpty(text)
}
