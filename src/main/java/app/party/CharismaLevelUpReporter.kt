/*
 * Passes a user's info to PartyNotifier as a "charisma_level_up" party level-up notification.
 */
package app.party

import com.sylabex.ofo.business.login.entity.UserInfo

object CharismaLevelUpReporter : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        PartyNotifier.notifyPartyLevelUp(info, "charisma_level_up")
    }
}
