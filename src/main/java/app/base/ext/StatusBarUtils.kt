/*
 * Decides once, on first use, how to switch status bar icons between light and dark. It reads
 * build.prop from the system root directory and picks the MIUI style if any of three MIUI
 * properties is present, otherwise the default style. applyLightStatusBar delegates every call to
 * that chosen style. Both styles set or clear SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view;
 * the MIUI style also adjusts window flags and sets a vendor extra flag through reflection.
 */
package app.base.ext

import android.annotation.TargetApi
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

/**
 * Switches status bar text between light and dark; MIUI additionally needs its own extra window flag.
 */
object StatusBarUtils {
    /**
     * Assigned only in init, so the choice is fixed for the life of the process.
     */
    @JvmField
    val darkModeImpl: StatusBarStyle

    init {
        var stream: FileInputStream? = null
        var isMiui = false
        try {
            // If build.prop cannot be opened or read, the IOException is swallowed and isMiui
            // stays false, so the default style is chosen.
            stream = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            val properties = Properties()
            properties.load(stream)
            isMiui = properties.getProperty("ro.miui.ui.version.code") != null
                    || properties.getProperty("ro.miui.ui.version.name") != null
                    || properties.getProperty("ro.miui.internal.storage") != null
        } catch (ignore: IOException) {
        } finally {
            // Closes the stream even when loading failed; a failure while closing is ignored.
            if (stream != null) {
                try {
                    stream.close()
                } catch (ignore: IOException) {
                }
            }
        }
        darkModeImpl = if (isMiui) {
            MiuiStatusBarStyle()
        } else {
            DefaultStatusBarStyle()
        }
    }

    @JvmStatic
    fun applyLightStatusBar(window: Window, isLight: Boolean) = darkModeImpl.setLightStatusBar(window, isLight)

    interface StatusBarStyle {
        fun setLightStatusBar(window: Window, isLight: Boolean)
    }

    class MiuiStatusBarStyle : StatusBarStyle {
        override fun setLightStatusBar(window: Window, isLight: Boolean) {
            val clazz: Class<out Window> = window.javaClass
            try {
                val view = window.decorView
                // Light status bar flags only take effect when the window draws system bar
                // backgrounds and the status bar is not translucent.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                view.systemUiVisibility = if (isLight) {
                    view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // Clearing uses the inverted mask, so all other system UI visibility bits are
                    // kept.
                    view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                val layoutParams = "android.view.MiuiWindowManager\$LayoutParams"
                val statusbar = "EXTRA_FLAG_STATUS_BAR_DARK_MODE"
                val layoutParamsClazz = Class.forName(layoutParams)
                // Reads a static field, so the object passed to getInt is ignored.
                val darkModeFlag = layoutParamsClazz.getField(statusbar).getInt(layoutParamsClazz)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // The mask argument is always darkModeFlag; the value is darkModeFlag for light
                // (dark icons) and 0 otherwise.
                extraFlagField.invoke(window, if (isLight) darkModeFlag else 0, darkModeFlag)
            } catch (e: Exception) {
                // A reflection failure is only printed, and the decor-view flags set above stay
                // applied.
                e.printStackTrace()
            }
        }
    }

    class DefaultStatusBarStyle : StatusBarStyle {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        override fun setLightStatusBar(window: Window, isLight: Boolean) {
            val view = window.decorView
            view.systemUiVisibility = if (isLight) {
                view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
