/*
 * Handles the four random wheel message types without a typed payload, reading the raw params
 * instead. Every type first posts the whole params map as JSON in a LabelHolder. A result is
 * parsed from params["data"] and applied two seconds later on the main thread through
 * WheelResultRunnable. An end notice writes a chat line if the current user closed the wheel, then
 * tells the room helper to switch the wheel off.
 */
package party.chat.handler

import app.core2.ThreadUtils
import app.party.LabelHolder
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.message.handler.RandomWheelResultInfo
import java.lang.reflect.Type

class RandomWheelHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("wheel_info", "wheel_result", "wheel_ended", "wheel_restart")

    override fun getPayloadType(): Type? = null

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        org.greenrobot.eventbus.EventBus.getDefault().post(LabelHolder().apply { label = JsonUtils.toJson(wrapper.params) })
        // "wheel_info" and "wheel_restart" stop after the label post.
        if (wrapper.type == "wheel_result") {
            val data = wrapper.params["data"] ?: return
            val wheelResultInfo = JsonUtils.GSON.fromJson(
                data.toString(),
                RandomWheelResultInfo::class.java
            )
            ThreadUtils.runOnMainThreadDelayed(
                2000L,
                WheelResultRunnable(session, wheelResultInfo)
            )
        } else if (wrapper.type == "wheel_ended") {
            val data = wrapper.params["data"] ?: return
            val wheelResultInfo = JsonUtils.GSON.fromJson(
                data.toString(),
                RandomWheelResultInfo::class.java
            )
            if (LoginModel.isCurrentUser(wheelResultInfo.user_info.virtual_uid)) {
                session.createChatMessage("I closed the random wheel.", true)
            }
            PartyChatManager.getInstance().roomHelper?.notifyChange(
                false, "switch_random_wheel"
            )
        }
    }

}
