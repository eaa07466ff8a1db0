/*
 * Result callback that on success sends a kick-member message for the held user and flag, while
 * failures are ignored.
 */
package app.party

import app.util.PartyMessageHelper
import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoCallback(
    private val userInfo: UserInfo,
    private val loginFlag: Boolean
) :
    ResultListener<Void> {
    override fun onSuccess() {
        PartyMessageHelper.sendKickMember(userInfo, loginFlag)
    }

    override fun onFailure(code: Int, message: String) {

    }
}
