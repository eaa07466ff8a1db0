package ui.request

import app.core2.ThreadUtils
import cn.rongcloud.wrapper.b_2

class DelayedResetLambda(private val adapter: CardStackAdapter) : () -> Unit {
    override fun invoke() {
        adapter.firstGuide = false
        // Clears the guide flag immediately, then runs b_2(8) on the main thread 4 seconds later.
        ThreadUtils.runOnMainThreadDelayed(4000L, b_2(8))
    }
}
