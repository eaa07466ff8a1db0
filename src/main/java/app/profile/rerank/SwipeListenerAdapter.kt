/*
 * Gives a CardStackListener with empty bodies for five card callbacks. Four are final, so
 * subclasses can override only onViewSettled among them.
 */
package app.profile.rerank

import android.view.View
import cardstack.CardStackListener
import cardstack.SwipeDirection

abstract class SwipeListenerAdapter : CardStackListener {
    override fun onViewSettled(position: Int, view: View?) {}
    final override fun onCardRewound() {}
    final override fun onCardDisappeared(position: Int, view: View?) {}
    final override fun onCardSwiped(direction: SwipeDirection?, view: View?) {}
    final override fun onCardDragging(direction: SwipeDirection?, ratio: Float) {}
}
