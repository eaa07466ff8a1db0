/*
 * Reads splash-screen attributes from the activity's theme, then switches the activity to the
 * theme named by postSplashScreenTheme if one is set. applySplashTheme runs first and calls
 * applyPostSplashTheme last, reusing one TypedValue for every lookup.
 */
package splash

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import com.sylabex.app.R

open class SplashThemeHelper(val activity: Activity) {

  open fun applySplashTheme() {
    val typedValue = TypedValue()
    val theme = activity.theme
    theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
    if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
      val resourceId = typedValue.resourceId
      theme.getDrawable(resourceId)
    }
    theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
    applyPostSplashTheme(theme, typedValue)
  }

  fun applyPostSplashTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
    if (currentTheme.resolveAttribute(
        R.attr.postSplashScreenTheme,
        typedValue,
        true
      )) {
      val resourceId = typedValue.resourceId
      // A resolved attribute that is not a resource reference leaves resourceId at 0, and setTheme
      // is skipped then.
      if (resourceId != 0) {
        activity.setTheme(resourceId)
      }
    }
  }
}
