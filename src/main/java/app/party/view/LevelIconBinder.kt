/*
 * Sets up a LevelIconView for a user by choosing its showLowLevel flag, passing the user data, and
 * making a click open the level dialog for that same user.
 */
package app.party.view

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.view.LevelIconView
import party.dialog.PartyProfileDialog.PartyProfileUtils as LevelListDialog

object LevelIconBinder {

    @JvmStatic
    fun bindLevelIcon(levelIcon: LevelIconView, userInfo: UserInfo) {
        val self = LoginModel.isCurrentUser(userInfo.virtual_uid)
        // The current user always gets true; another user gets true only when the received level
        // is above 0, so level 0, a null party_level_info or a null received all give false.
        var lowLevel = self
        if (!self) {
            val partyLevelInfo = userInfo.party_level_info
            if (partyLevelInfo != null) {
                val curLevelInfo = partyLevelInfo.received
                if (curLevelInfo != null) {
                    lowLevel = curLevelInfo.level > 0
                }
            }
        }
        levelIcon.showLowLevel = lowLevel
        levelIcon.setData(userInfo)
        levelIcon.setOnClickListener {
            LevelListDialog.showLevelDialog(levelIcon.context, userInfo)
        }
    }
}
