/*
 * Runnable that does one of two layout jobs on a PartyHomeFragment's views, picked by action code.
 * Code 0 returns the view pager to its first page without animation. Any other code scrolls the
 * app bar so that the header's audience views move up to sit under the top bar.
 */
package app.party

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.sylabex.party.PartyHomeFragment

class PartyLayoutRunnable(val party: PartyHomeFragment, val action: Int): Runnable {
    override fun run() {
        when(action) {
            0 -> {
                party.binding.viewPager.setCurrentItem(0, false)
            }
            else -> {
                // Window coordinates are read when the runnable runs, so the views must already be
                // laid out for location[1] to mean anything.
                val location = IntArray(2)
                party.binding.header.audienceViews.getLocationInWindow(location)
                val appBarLayout = party.binding.appBar
                val layoutParams: ViewGroup.LayoutParams = appBarLayout.layoutParams
                // The behavior is null when the app bar has no CoordinatorLayout params or no
                // behavior; then nothing scrolls.
                val behavior: CoordinatorLayout.Behavior<AppBarLayout>? =
                    (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as CoordinatorLayout.Behavior<AppBarLayout>?
                behavior?.let {
                    // Pre-scrolls the app bar by the header's offset below the top bar.
                    val scroll = location[1] - party.binding.appBarTop.height
                    // TYPE_NON_TOUCH marks this as a scroll made in code, and the consumed array
                    // is not read. For example, audience views 300px down under a 100px top bar
                    // give a 200px scroll.
                    it.onNestedPreScroll(party.binding.root, appBarLayout, party.binding.viewPager, 0, scroll, IntArray(2), ViewCompat.TYPE_NON_TOUCH)
                }
            }
        }
    }
}
