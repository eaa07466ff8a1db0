/*
 * Opens the lover envelope dialog for the receiver of a party_love_letter message. getPayloadType
 * returns null, so the payload is parsed from params["data"] into a PartyLoverLetterModel. Only
 * the user whose virtual_uid equals the receiver's sees anything, and only while the party chat
 * screen is current.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.chat.RtmMessageWrapper
import app.party.PartySession
import app.party.envelope.LoverEnvelopeDialog
import app.util3.JsonUtils
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.lover.PartyLoverLetterModel
import java.lang.reflect.Type

internal class PartyLoveLetterHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("party_love_letter")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val infoData = wrapper.params["data"] ?: return
        val info = JsonUtils.GSON.fromJson<PartyLoverLetterModel>(infoData.toString(), PartyLoverLetterModel::class.java)

        // A null receiver_info gives a null uid here, and TextUtils.equals then matches only if
        // the current user's virtual_uid is also null.
        if (TextUtils.equals(info.receiver_info?.virtual_uid, LoginModel.currentUser.virtual_uid)) {
            // Maps the letter onto a SendGiftResult, with the receiver as user_info and the sender
            // as fromUser, because LoverEnvelopeDialog.show takes that type.
            val result = SendGiftResult().apply {
                user_info = info.receiver_info
                fromUser = info.sender_info
                record_id = info.record_id
                status = info.status
                gift = info.gift_info
                has_broke = info.has_broke
            }
            if (ActivityHolder.getCurrentBaseActivity() !is PartyChatActivity) {
                return
            }
            val activity = ActivityHolder.getCurrentBaseActivity() ?: return
            LoverEnvelopeDialog.show(activity, result, "party_room")
        }
    }
}
