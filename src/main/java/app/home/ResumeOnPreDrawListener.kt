/*
 * Just before the first draw, marks the fragment ready and, if this is the first load and the
 * fragment is resumed, reports the page view once.
 */
package app.home

import android.view.View
import android.view.ViewTreeObserver

class ResumeOnPreDrawListener(
    private val view: View,
    private val fragment: MainHomeFragment
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The listener is removed before anything else, so this runs only once.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        fragment.isReady = true
        if (fragment.isFirstLoad && fragment.isResumed) {
            fragment.reportPageView()
            fragment.isFirstLoad = false
        }
        // Returning true lets this draw go ahead.
        return true
    }
}
