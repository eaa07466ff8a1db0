package app.party

import app.util.PartyMessageHelper
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Ends PartySession.removeUser for a seated user: once the server has taken the user off the
 * mic, the kick message goes to the room; a failure's message goes to callback.
 */
class BanUsersCallback(
    private val userInfo: UserInfo,
    private val callback: Function1<Any?, Any?>?,
    private val isAdmin: Boolean
) : ResultListener<Void> {

    override fun onSuccess() {
        PartyMessageHelper.sendKickMember(userInfo, isAdmin)
    }

    override fun onFailure(code: Int, message: String) {
        callback?.invoke(message)
    }
}
