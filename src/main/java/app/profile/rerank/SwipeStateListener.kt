package app.profile.rerank

import app.home.SwipeCardManager

/**
 * Implemented by the swipe host; showing and closing a reward each receive the card manager
 * callback.
 */
interface SwipeStateListener {
    fun onRewardShown(callback: SwipeCardManager.Callback)
    fun onRewardClosed(callback: SwipeCardManager.Callback)
    fun getSwipeMode(): Int
}
