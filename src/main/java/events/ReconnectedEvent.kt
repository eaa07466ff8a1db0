package events

import android.app.Activity

/**
 * Two process-wide switches that their callers read under this name: whether the router's safety
 * interceptor logs its rejections, and whether an activity is one that Android 8.0 refuses a fixed
 * screen orientation for (a translucent or floating window).
 */
object ReconnectedEvent {
    @JvmField
    var logEnabled: Boolean = false

    @JvmStatic
    fun needsOrientationFix(activity: Activity): Boolean {
        val typedArray = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        try {
            return typedArray.getBoolean(0, false) || typedArray.getBoolean(1, false)
        } finally {
            typedArray.recycle()
        }
    }
}
