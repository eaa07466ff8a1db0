/*
 * Runs once when the main message queue goes idle: it shows the super-like hint, then posts
 * HomeTabTask with 23 to the animation view.
 */
package app.home

import android.os.MessageQueue

class PreloadIdleHandler(
    private val owner: MainHomeFragment
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        owner.showSuperlikeHint()
        owner.binding.animationView.post(
            androidx.activity.HomeTabTask(
                owner,
                23
            )
        )
        // Returning false removes this handler from the queue after a single run.
        return false
    }
}
