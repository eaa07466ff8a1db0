/*
 * Runs when the follow-back reminder is clicked: it logs a click event carrying the other user's
 * id, then asks PartyApi to follow that user with the "im_reminder" source. The request is sent
 * asynchronously, and FollowCallback handles the result.
 */
package app.chat.ui

import app.network.ApiService
import party.PartyApi
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import unnamed.MiscUtils

class FollowBackReminderAction(private val activity: OfoConversationActivity, private val userInfo: UserInfo) : () -> Unit {
    override fun invoke() {
        val builder = MiscUtils.buildRequest(
            "click",
            "virtual_im", "follow_back_reminder",
            "party"
        )
        builder.putString("other_user_id", userInfo.user_id)
        builder.track2()
        // The follow request targets virtual_uid, while the tracked event records user_id.
        ApiService.api.create(PartyApi::class.java).followUserCall(
            userInfo.virtual_uid, "im_reminder"
        )
            .enqueue(FollowCallback(activity, userInfo))
    }
}
