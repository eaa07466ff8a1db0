/*
 * Singleton Agora RTM channel listener that hands each received message and its sender to
 * RtmMessageDispatcher on the main thread, but only while PartyChatManager has a session. Other
 * channel callbacks are ignored. It also holds shared state: attemptCount, which
 * NetErrorRetryCallback increments, plus joined and channel.
 */
package app.party

import app.dispatch3.DispatchRunnable
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import app.party.chat.RtmMessageDispatcher
import app.core2.ThreadUtils

object RtmMessageListener : RtmChannelListener {

    /**
     * NetErrorRetryCallback raises this on each network error and stops retrying once it reaches
     * 3.
     */
    var attemptCount = 0
    var joined = false
    var channel: RtmChannel? = null

    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {

        // Messages that arrive while there is no chat session are discarded, not queued.
        if (PartyChatManager.getInstance().session == null) return

        // A message or sender that is null is dropped.
        if (message != null && member != null) {
            // The wrapped message is posted to the main thread, so dispatch runs there whatever
            // thread delivered it.
            ThreadUtils.runOnMainThread(DispatchRunnable(
                RtmMessageDispatcher.buildWrapper(message, member), 27))
        }
    }

    override fun onMemberJoined(member: RtmChannelMember?) {}

    override fun onMemberLeft(member: RtmChannelMember?) {}

    override fun onBannedByServer() {

    }
    override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>?) { }
    override fun onMemberCountUpdated(count: Int) { }
}
