/*
 * Posts RemovedFromGroupEvent when a "remove_from_group" message names the current user by
 * virtual_uid.
 */
package party.chat.handler

import app.iterators.ListBuilders
import app.party.PartySession
import app.party.RemovedFromGroupEvent
import app.party.chat.RtmMessageWrapper
import com.sylabex.ofo.business.login.LoginModel
import java.lang.reflect.Type
import org.json.JSONObject

class RemoveFromGroupHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("remove_from_group")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        try {
            val `object` = msgWrapper.params.get("data")
            // data must be a String holding JSON; any other type, or no data at all, ends handling
            // with no event.
            val replaceJson: String? = if (`object` is String) `object` as String? else null
            if (replaceJson == null) return

            // Malformed JSON throws here and is caught below, so it produces no event and no
            // error.
            val jsonObject = JSONObject(replaceJson)
            val userId = jsonObject.optString("user_id")
            if (userId == LoginModel.currentUser.virtual_uid) {
                org.greenrobot.eventbus.EventBus.getDefault().post(RemovedFromGroupEvent())
            }
        } catch (e: Exception) {
        }
    }
}
