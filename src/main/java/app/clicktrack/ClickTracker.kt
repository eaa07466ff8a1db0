package app.clicktrack

import android.view.View

/**
 * The analytics auto-track hook that click handlers call before their own work. The analytics
 * service is a stand-in (stubs/cn/thinkingdata), so a view click is recorded nowhere.
 */
object ClickTracker {
    @JvmStatic
    fun onViewClick(view: View?) {
    }

    @JvmStatic
    fun trackViewClick(view: View?) = onViewClick(view)
}
