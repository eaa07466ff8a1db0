package packet.banner

import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Observes the party info of a group conversation's user: once the user is in no party, the
 * party popup goes away.
 */
class PartyInfoCallback(private val activity: OfoConversationActivity) : (UserInfo?) -> Unit {
    override operator fun invoke(info: UserInfo?) {
        if (info?.new_party.isNullOrEmpty()) {
            activity.dismissPopup()
        }
    }
}
