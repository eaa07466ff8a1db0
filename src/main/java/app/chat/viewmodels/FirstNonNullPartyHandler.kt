/*
 * Posts the first value of a map result as user info. Nothing is posted when the map is empty or
 * its first value is null, and any later values are ignored.
 */
package app.chat.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo

class FirstNonNullPartyHandler(private val model: ConversationModel) : (Any) -> Unit {
    override operator fun invoke(any: Any) {
        val map: Map<*, *> = any as Map<*, *>
        if (!map.values.isEmpty() && map.values.first() != null) {
            model.userInfoLiveData.postValue(map.values.first() as UserInfo?)
        }
    }
}
