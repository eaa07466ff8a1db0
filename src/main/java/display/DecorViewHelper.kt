package display

import android.os.Build
import android.view.View

/** Gives a window a light navigation bar (dark buttons), as the light screens of the app use. */
object DecorViewHelper {
    @JvmStatic
    fun setupDecorView(decorView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }
}
