package app.chat.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Picks the target's entry from a gened-id lookup and posts it (null when absent) to userInfoResult.
 */
class UserInfoLookup(
    private val genedId: String,
    private val model: ConversationModel
) : (Map<String, UserInfo>) -> Unit {
    override operator fun invoke(map: Map<String, UserInfo>) {
        model.userInfoResult.postValue(map[genedId])
    }
}
