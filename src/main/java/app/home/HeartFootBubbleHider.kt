package app.home

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Hides the heart-foot bubble of [MainHomeFragment] ten seconds after it was shown.
 */
internal class HeartFootBubbleHider(private val homeFragment: MainHomeFragment) : suspend (CoroutineScope) -> Unit {
    /** Launched on the fragment's lifecycle scope right after the bubble is shown. */
    override suspend fun invoke(scope: CoroutineScope) = hideHeartFootBubble()

    suspend fun hideHeartFootBubble() {
        // Cancelling the coroutine during this wait leaves the bubble visible.
        delay(10000L)
        val heartFootPop = homeFragment.binding.heartFootPop
        heartFootPop.visibility = View.GONE
    }
}
