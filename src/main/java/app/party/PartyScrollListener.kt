/*
 * Hides the parent home fragment's floating overlay at once when a drag starts. It fades the
 * overlay back to fully opaque over 500 ms when scrolling goes idle.
 */
package app.party

import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.PartyHomeFragment

/**
 * Scroll-state listener that fades the home overlay in and out while the
 * list is scrolling.
 */
class PartyScrollListener(
    val owner: PartyListFragment,
) : RecyclerView.OnScrollListener() {

    var animator: ViewPropertyAnimator? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val parent = owner.parentFragment as? PartyHomeFragment ?: return
        // Any fade still running is cancelled first, so a new drag is not undone by a fade-in.
        animator?.cancel()

        // Settling leaves the alpha where it is.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                animator = parent.floatingRoot.animate()
                    .alpha(1f)
                    .setDuration(500)
                animator?.start()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                parent.floatingRoot.alpha = 0f
            }
        }
    }
}
