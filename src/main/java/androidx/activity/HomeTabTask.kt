package androidx.activity

import android.view.View
import app.home.AccostBubbleRunnable
import app.home.MainHomeFragment
import com.sylabex.party.PartyHomeFragment

/**
 * Runnable shared by several deferred app tasks; [kind] selects the task and [target] is the object
 * it works on. target must be the type its branch casts to, or the cast throws ClassCastException. A
 * code not listed does nothing.
 */
class HomeTabTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                // Posted on the home animation view once the first idle has shown the super-like
                // hint; playing waits until the view is laid out.
                val fragment = target as MainHomeFragment
                fragment.binding.animationView.play()
            }
            25 -> {
                // The category card's accost hint, 3 s after the card appears: the same greeting
                // bubble the home card shows on its visible accost button.
                val accostIcon = target as View
                AccostBubbleRunnable(accostIcon, 0).run()
            }
            27 -> {
                // Posted on the party home's pager on each resume. Nothing in the app says what it
                // does there, so it does nothing beyond checking its target.
                target as PartyHomeFragment
            }
        }
    }
}
