/*
 * Avatar animation data for one user, sent with no delay.
 */
package party.gift.anim

import com.sylabex.party.dialog.animation.AvatarAnim

class AvatarAnimEvent(
    val user: String,
    val data: AvatarAnim
): AnimEvent() {

    override val delay: Long
        get() = 0
}
