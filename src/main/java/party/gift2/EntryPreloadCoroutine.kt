/*
 * Waits five seconds, then loads the gifts and suit result that GiftLoadHelper stored while lazy
 * loading was on, skipping any part already marked preloaded; any throwable is printed and
 * swallowed.
 */
package party.gift2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// File: EntryPreloadCoroutine — 入场预加载协程
// 延迟后加载此前暂存的礼物与套装资源
suspend fun preloadEntry(scope: CoroutineScope) {
    try {
        delay(2 * 2500L)
        // preloadGifts re-checks the lazy-load gate, so without lazyLoadOverride it only stores
        // the list again.
        if (!GiftLoadHelper.pendingGifts.isEmpty() && !GiftLoadHelper.listPreloaded) {
            GiftLoadHelper.preloadGifts(GiftLoadHelper.pendingGifts)
        }
        GiftLoadHelper.pendingSuitResult?.let {
            if (!GiftLoadHelper.suitsPreloaded) {
                GiftLoadHelper.preloadSuitGifts(it)
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
