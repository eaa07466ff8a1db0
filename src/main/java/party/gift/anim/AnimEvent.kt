/*
 * Base for animation events that, when run, pass themselves to every listener of the current party
 * session, or do nothing when there is no session.
 */
package party.gift.anim

import app.party.PartyChatManager

abstract class AnimEvent : Runnable {

    override fun run() {
        val session = PartyChatManager.getInstance().session ?: return
        session.listeners.forEach { listener -> listener.onAnimEvent(this) }
    }

    /**
     * 延迟多久执行(毫秒)
     */
    abstract val delay: Long
}
