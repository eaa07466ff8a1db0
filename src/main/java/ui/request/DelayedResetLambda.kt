package ui.request

import app.core2.ThreadUtils
import cn.rongcloud.wrapper.DeferredAppAction

class DelayedResetLambda(private val adapter: CardStackAdapter) : () -> Unit {
    override fun invoke() {
        adapter.firstGuide = false
        // Clears the guide flag immediately, then runs DeferredAppAction(8) on the main thread 4 seconds later.
        ThreadUtils.runOnMainThreadDelayed(4000L, DeferredAppAction(8))
    }
}
