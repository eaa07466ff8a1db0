package routerlog

import android.util.Log

/** Logger of the route interceptors (tag "DRouterApp"); debug lines go to the system log. */
class RouterLogger private constructor() {
    val tag: String = "DRouterApp"

    fun debug(msg: String?) {
        Log.d(tag, msg ?: "")
    }

    companion object {
        private val instance = RouterLogger()

        @JvmStatic
        fun getInstance(): RouterLogger = instance

        /** msg with each {} in turn replaced by the next of args. */
        @JvmStatic
        fun format(msg: String?, args: Array<Any>): String {
            val text = StringBuilder(msg ?: "")
            for (arg in args) {
                val at = text.indexOf("{}")
                if (at < 0) break
                text.replace(at, at + 2, arg.toString())
            }
            return text.toString()
        }
    }
}
