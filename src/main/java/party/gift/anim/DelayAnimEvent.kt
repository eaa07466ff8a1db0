/*
 * Event that only carries a delay, set by its creator, before listeners are notified.
 */
package party.gift.anim

class DelayAnimEvent(
    private val delayMillis: Long
): AnimEvent() {

    override val delay: Long
        get() = this.delayMillis
}
