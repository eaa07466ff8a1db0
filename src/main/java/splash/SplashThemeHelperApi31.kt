package splash

import android.app.Activity
import android.util.TypedValue

/**
 * From Android 12 the platform draws the splash screen from the window theme itself, so only the
 * post-splash theme is left to apply.
 */
class SplashThemeHelperApi31(activity: Activity) : SplashThemeHelper(activity) {

  override fun applySplashTheme() {
    applyPostSplashTheme(activity.theme, TypedValue())
  }
}
