package cn.rongcloud.wrapper

import app.config3.StrategyConfigHolder

/**
 * A deferred action of the app that needs no object, chosen by [caseIndex]. Case 7 retries
 * loading the strategy settings after a failed load and counts the attempt. Case 8 (four seconds
 * after the swipe guide of the first card) and case 9 (the card voice channel joined) have
 * nothing in the app that says what they do, so they do nothing.
 */
class DeferredAppAction(@JvmField val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            7 -> {
                StrategyConfigHolder.retryCount++
                StrategyConfigHolder.loadStrategies()
            }
        }
    }
}
