package com.applovin.mediation.nativeAds.adPlacer

import app.profile.rerank.CardRerankManager

/**
 * R8 bin of the app's delayed tasks, taking a target, a position and a kind. Kind 4 is the home
 * card stack's long-no-swipe timer: when it fires the card rerank helper is flagged, and the next
 * card to appear reports the "case_long_no_swipe" case (HomeCardStackListener.onCardAppeared).
 */
class LongNoSwipeTask(val target: Any, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as CardRerankManager).longNoSwipeTriggered = true
        }
    }
}
