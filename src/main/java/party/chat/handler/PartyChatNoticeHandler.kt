/*
 * Shows PartyOverDialog in the current activity through LiteEyeUtils.showDialogSafely for both
 * party_chat_risk_report and party_chat_party_is_over, so the two types look the same to the user.
 * Nothing from the message or the session is read, and getPayloadType returns null.
 */
package party.chat.handler

import android.os.Bundle
import android.text.TextUtils
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.ui.LiteEyeUtils
import com.sylabex.ActivityHolder
import party.ui.PartyOverDialog
import java.lang.reflect.Type

internal class PartyChatNoticeHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("party_chat_risk_report", "party_chat_party_is_over")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        LiteEyeUtils.showDialogSafely(
            ActivityHolder.getCurrentBaseActivity(), PartyOverDialog().apply {
                arguments = Bundle().apply {
                    val content: String? = null
                    if (!TextUtils.isEmpty(content)) {
                        this.putString("content", content)
                    }
                }
            })
    }
}
