/*
 * Completion handler for a follow action that reports "success" to the optional callback and then
 * sends a kick-member party message with the user and follow flag.
 */
package app.party

import com.sylabex.ofo.business.login.entity.UserInfo
import app.util.PartyMessageHelper

class FollowCallback(private val userInfo: UserInfo, private val callback: ((String) -> Unit)?, private val follow: Boolean) : ConversationManager<Void> {
    override fun onSuccess() {
        callback?.invoke("success")
        PartyMessageHelper.sendKickMember(userInfo, follow)
    }

    override fun onFailure(code: Int, message: String) {
    }
}
