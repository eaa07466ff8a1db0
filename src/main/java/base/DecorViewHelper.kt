package base

import android.view.View

/**
 * Window decor set-up shared by the screens and dialogs; callers run it on API 26 and above.
 */
object DecorViewHelper {
    /** Keeps the system autofill service away from the window's views. */
    @JvmStatic
    fun setupDecorView(decorView: View) {
        decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }
}
