/*
 * Shows the box rain dialog when a box_rain message arrives, but only while the party chat screen
 * is current and the user is a target of the rain. The payload arrives as rawData of type
 * StartBoxRainModel. The data param is logged first, even when the payload then turns out to be
 * null. After the dialog is shown, a BoxRainEvent is posted on EventBus.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.BoxRainEvent
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.ui.LiteEyeUtils
import app.util3.write
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.mysterybox.StartBoxRainModel
import common.bundle.BundleUtils
import java.lang.reflect.Type
import party.boxrain.PartyBoxRainDialog

class BoxRainStartHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("box_rain")
    }

    override fun getPayloadType(): Type? {
        return StartBoxRainModel::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        logMessage("BoxRain", "Start: ${wrapper.params["data"]}")
        val rawData = wrapper.rawData as StartBoxRainModel? ?: return
        if (ActivityHolder.getCurrentBaseActivity() !is PartyChatActivity) {
            return
        }
        val inGroup: Boolean
        // target selects which membership counts: 1 checks is_followed, 2 checks in_group, and any
        // other value counts as not in the group.
        when (rawData.target) {
            1 -> {
                inGroup = session.room.is_followed
            }

            2 -> {
                inGroup = session.room.in_group
            }

            else -> {
                inGroup = false
            }
        }
        // Target 0 reaches everyone. For other targets, a user outside the group still sees the
        // rain when they are the payload's user_id or the host. For example, target 2 with
        // in_group false and a viewer who is not the host returns here.
        if (rawData.target != 0 && !inGroup) {
            if (!LoginModel.isCurrentUser(rawData.user_id) && !session.isHostSelf) {
                return
            }
        }
        ActivityHolder.getCurrentBaseActivity()?.apply {
            LiteEyeUtils.showDialogSafely(this, PartyBoxRainDialog().apply {
                arguments = BundleUtils.createBundle("data" to rawData)
            })
        }
        // Posted even when no activity was found at 175 and no dialog was shown.
        org.greenrobot.eventbus.EventBus.getDefault().post(BoxRainEvent())
    }
}

// Writes the message at level 2 only when both tag and text are non-empty.
private fun logMessage(tag: String, message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        write(2, tag, text)
    }
}
