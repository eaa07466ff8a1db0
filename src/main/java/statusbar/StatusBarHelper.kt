package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.base.ext.StatusBarUtils

/**
 * Status bar setup for a screen: the window draws behind a status bar of [BarParams.statusBarColor]
 * (transparent unless set), with dark or light icons. Nothing changes until init (also named setup
 * and apply) runs. A dialog fragment sets up its own dialog's window, any other fragment its
 * activity's.
 */
class StatusBarHelper private constructor(val activity: Activity, private val window: Window?) {

    class BarParams {
        @JvmField var statusBarColor: Int = Color.TRANSPARENT
        @JvmField var darkFont: Boolean = false
    }

    @JvmField val barParams = BarParams()

    /** Dark icons and text, for a light status bar background. */
    fun statusBarDarkFont(dark: Boolean) = apply { barParams.darkFont = dark }
    fun darkFont(dark: Boolean) = statusBarDarkFont(dark)
    fun setDarkFont(dark: Boolean) = statusBarDarkFont(dark)
    fun setLightMode(light: Boolean) = statusBarDarkFont(light)
    fun setLightStatusBar(light: Boolean) = statusBarDarkFont(light)
    fun setDarkIcons(dark: Boolean) = statusBarDarkFont(dark)
    fun setColor(color: Int) = apply { barParams.statusBarColor = color }

    fun init() {
        val targetWindow = window ?: return
        targetWindow.statusBarColor = barParams.statusBarColor
        @Suppress("DEPRECATION")
        targetWindow.decorView.systemUiVisibility = targetWindow.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        StatusBarUtils.darkModeImpl.setLightStatusBar(targetWindow, barParams.darkFont)
    }

    fun setup() = init()
    fun apply() = init()
    fun commit() = init()

    companion object {
        @JvmStatic fun with(activity: Activity) = StatusBarHelper(activity, activity.window)
        @JvmStatic fun with(fragment: Fragment) = StatusBarHelper(
            fragment.requireActivity(),
            if (fragment is DialogFragment) fragment.dialog?.window else fragment.requireActivity().window
        )
        @JvmStatic fun of(activity: Activity) = with(activity)
        @JvmStatic fun of(fragment: Fragment) = with(fragment)
        @JvmStatic fun attach(fragment: Fragment) = with(fragment)
        @JvmStatic fun create(activity: Activity) = with(activity)
        @JvmStatic fun provideStatusBar(activity: Activity) = with(activity)
    }
}
