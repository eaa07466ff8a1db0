/*
 * Lets a holder add and remove card stack listeners and expose its swipe mode.
 */
package app.profile.rerank

import cardstack.CardStackListener

interface SwipeStateListener {
    fun removeListener(callback: CardStackListener)
    fun addListener(callback: CardStackListener)
    val swipeMode: Int
}
