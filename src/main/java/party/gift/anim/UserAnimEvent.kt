/*
 * Event naming a single user, delivered to session listeners with no delay.
 */
package party.gift.anim

class UserAnimEvent(
    val user: String
): AnimEvent() {

    override val delay: Long
        get() = 0L
}
