/*
 * Rewinds the stack one card, then opens the view-model tab named by the swipe entry type read
 * from the shared reference at run time.
 */
package app.home

import cardstack.CardStackListener
import kotlin.jvm.internal.Ref

class RewindAndResetRunnable(
    var listener: CardStackListener,
    var homeFragment: HomeFragment,
    var swipeEnterType: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        HomeCardStackListener.scrollToPreviousCard(listener as HomeCardStackListener)
        this.homeFragment.getViewModel().openTab(this.swipeEnterType.element as String)
    }
}
