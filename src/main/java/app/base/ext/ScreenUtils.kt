/*
 * Converts between dp and pixels and reads screen sizes and system bar heights, alongside a few
 * visibility and status bar helpers. Every dp overload ends in the private toPx, and every metric
 * read goes through metrics. The many aliases therefore differ only in whose display metrics they
 * use, and a null or detached context falls back to the system resources. Bar heights are read
 * from the platform's own dimension resources by name.
 */
package app.base.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/**
 * dp/px conversion and screen sizes. The forms without a context use the system display metrics;
 * the forms with a context or view use that context's. Pixel results round to the nearest int.
 */
object ScreenUtils {
    /**
     * A null context, or none at all, reads the metrics of Resources.getSystem() instead of those
     * of an app context.
     */
    private fun metrics(context: Context? = null): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Adding 0.5 before truncating rounds halves up: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px,
     * while -10 dp gives -27.5 + 0.5, truncated to -27.
     */
    private fun toPx(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = toPx(null, dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = toPx(null, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = toPx(context, dp)

    /** The fragment's context; the system metrics while it is detached. */
    @JvmStatic
    fun dp2px(fragment: androidx.fragment.app.Fragment, dp: Float): Int = toPx(fragment.context, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = toPx(null, dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(null, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = toPx(context, dp)

    /** The same, measured with the fragment's context. */
    @JvmStatic
    fun dpToPx(fragment: androidx.fragment.app.Fragment, dp: Float): Int = toPx(fragment.context, dp)

    @JvmStatic
    fun dp(dp: Float): Int = toPx(null, dp)

    @JvmStatic
    fun dp(dp: Int): Int = toPx(null, dp.toFloat())

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = toPx(context, dp)

    /** The same, measured with the fragment's context. */
    @JvmStatic
    fun dp(fragment: androidx.fragment.app.Fragment, dp: Float): Int = toPx(fragment.context, dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = toPx(context, dp)

    @JvmStatic
    fun toPx(dp: Float): Int = toPx(null, dp)

    @JvmStatic
    fun dp2pxOf(view: View, dp: Float): Int = toPx(view.context, dp)

    @JvmStatic
    fun dpToPxForView(view: View, dp: Float): Int = toPx(view.context, dp)

    /** The same for callers that pass the view to dp and dpToPx. */
    @JvmStatic
    fun dp(view: View, dp: Float): Int = toPx(view.context, dp)

    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = toPx(view.context, dp)

    /**
     * Divides by density with the same rounding, always from the system metrics: 100 px at density
     * 3 is 33.3 + 0.5, truncated to 33.
     */
    @JvmStatic
    fun px2dp(px: Int): Int = (px / metrics().density + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(px: Int): Int = px2dp(px)

    @JvmStatic
    fun getScreenWidth(): Int = metrics().widthPixels

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(): Int = metrics().heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun getAppScreenHeight(): Int = getScreenHeight()

    /** The height including the status and navigation bars. */
    @JvmStatic
    fun getFullScreenHeight(): Int {
        // Without an app context this returns getScreenHeight(), the system metrics height,
        // instead of the real display height.
        val context = com.sylabex.OfoApp.getAppContext() ?: return getScreenHeight()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val real = DisplayMetrics()
        // getRealMetrics measures the whole display including the system bars; the call is
        // deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(real)
        return real.heightPixels
    }

    /**
     * getIdentifier returns 0 for a name the android package does not define, so a missing
     * dimension yields 0 instead of throwing.
     */
    private fun dimen(context: Context?, name: String): Int {
        val resources = context?.resources ?: Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeight(): Int = dimen(null, "status_bar_height")

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = dimen(context, "status_bar_height")

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()

    @JvmStatic
    fun statusBarHeight(context: Context?): Int = getStatusBarHeight(context)

    /** The top inset a full-screen layout leaves for the status bar. */
    @JvmStatic
    fun topInset(): Int = getStatusBarHeight()

    @JvmStatic
    fun getNavBarHeight(context: Context?): Int = dimen(context, "navigation_bar_height")

    /**
     * A null view is ignored.
     */
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * Only passes the window on; how the light flag is applied is decided by
     * StatusBarUtils.darkModeImpl.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        StatusBarUtils.darkModeImpl.setLightStatusBar(activity.window, isLight)
    }

    @JvmStatic
    fun setLightMode(activity: Activity, isLight: Boolean) = setLightStatusBar(activity, isLight)
}
