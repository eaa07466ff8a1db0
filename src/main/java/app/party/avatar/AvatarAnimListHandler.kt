/*
 * Success handler for refreshSet that hands the fetched list to cacheAnims.
 */
package app.party.avatar

import com.sylabex.party.dialog.animation.AvatarAnim

object AvatarAnimListHandler : (List<AvatarAnim>) -> Unit {
    override fun invoke(result: List<AvatarAnim>) {
        AvatarAnimHelper.cacheAnims(result)
    }
}
