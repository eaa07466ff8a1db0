/*
 * Shows a one-button confirm dialog with the content of a normal_window message, but only to the
 * user whose id the payload names. The payload comes as rawData of type NormalWindowInfo. A null
 * payload, another user's id, or no current activity ends handling without effect.
 */
package party.chat.handler

import android.content.Context
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.base.third.ConfirmDialogFragment
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.message.handler.NormalWindowInfo
import java.lang.reflect.Type

internal class NormalWindowHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("normal_window")
    }

    override fun getPayloadType(): Type? {
        return NormalWindowInfo::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val info = wrapper.rawData as NormalWindowInfo? ?: return
        if(!LoginModel.isCurrentUser(info.user_id)) {
            return
        }
        val context: Context? = ActivityHolder.getCurrentBaseActivity()
        if(context != null) {
            // The title and one button label are empty, and the other button reads R.string.ok;
            // NoOpDialogCallback ignores whichever is chosen.
            ConfirmDialogFragment.DialogHelper.showDefaultGravity(context, "", info.content, "", context.getString(R.string.ok), false, NoOpDialogCallback())
        }
    }
}
