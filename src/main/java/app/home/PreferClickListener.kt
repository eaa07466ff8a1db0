/*
 * Protects the preference filter button from repeated taps. It clears its own clickable flag,
 * animates, shows a new PreferFilterFragment marked with the home page name, logs a click event
 * and posts a task that makes the button clickable again.
 */
package app.home

import android.view.View
import android.widget.ImageView
import analytics.GAEvent
import anim.ViewAnimator
import app.profile.PreferFilterFragment
import app.ui2.showShowable

/**
 * Opens the preference filter from the main home page; further clicks are ignored for 500 ms.
 */
internal class PreferClickListener(
    private val it: ImageView,
    private val homeFragment: MainHomeFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (it.isClickable) {
            it.isClickable = false
            ViewAnimator.animateClick(v)
            val fragment = PreferFilterFragment()
            fragment.pageName = "home"
            fragment.showShowable(homeFragment.requireContext())
            GAEvent("click").apply {
                putString("page_name", "home")
                putString("page_element", "prefer")
                putString("campaign", "common")
                track2()
            }
            // Until this 500 ms task runs, the isClickable check above ignores every further tap.
            it.postDelayed(PreferClickReenableTask(it), 500L)
        }
    }

    private class PreferClickReenableTask(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
