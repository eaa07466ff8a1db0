package party.chat2

import app.core2.ThreadUtils
import app.party.PartySession
import app.party.VoiceEngineHolder
import app.party.chat.RtmMessageDispatcher
import app.util3.logValue
import com.applovin.impl.RoomJoinResultListener
import com.sylabex.party.entity.EvbeRo
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

/**
 * The RTM login answer of a room entry: once the client is logged in it creates the room's RTM
 * channel (listening on it itself) and joins it; a join runs JoinSuccessRunnable, and the result
 * code goes to listener, the entry's join task.
 */
class BaseMatchFragment(
    @JvmField val chatManager: ChatManager,
    @JvmField val room: EvbeRo,
    @JvmField val session: PartySession,
    @JvmField val listener: RoomJoinResultListener
) : VoiceEngineHolder.LoginCallback, RtmChannelListener {

    override fun onLoginResult(success: Boolean, err: ErrorInfo?) {
        if (!success) {
            listener.onJoinResult(err?.errorCode ?: -1)
            return
        }
        if (session.left) return
        val channel = chatManager.channel
            ?: VoiceEngineHolder.getInstance().rtmClient.createChannel(room.id, this)
        chatManager.channel = channel
        if (channel == null) {
            listener.onJoinResult(-1)
            return
        }
        channel.join(JoinCallback(this))
    }

    /** The channel join answer; owner is the entry that asked for it. */
    class JoinCallback(@JvmField val owner: BaseMatchFragment) : ResultCallback<Void> {
        override fun onSuccess(result: Void?) {
            ThreadUtils.Dispatcher.runOnMainThread(JoinSuccessRunnable(this))
        }

        override fun onFailure(errorInfo: ErrorInfo) {
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                owner.chatManager.joinAttempts++
                logValue("ChatManager", "join failure:$errorInfo")
                owner.listener.onJoinResult(errorInfo.errorCode)
            })
        }
    }

    override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
        ThreadUtils.Dispatcher.runOnMainThread(Runnable {
            RtmMessageDispatcher.dispatch(message, fromMember)
        })
    }

    override fun onMemberJoined(member: RtmChannelMember) {
        ThreadUtils.Dispatcher.runOnMainThread(Runnable {
            chatManager.members[member.userId] = member
            chatManager.memberCount = chatManager.members.size
            for (l in ArrayList(chatManager.memberListeners)) {
                l.onMemberJoined(member)
            }
        })
    }

    override fun onMemberLeft(member: RtmChannelMember) {
        ThreadUtils.Dispatcher.runOnMainThread(Runnable {
            chatManager.members.remove(member.userId)
            chatManager.memberCount = chatManager.members.size
            for (l in ArrayList(chatManager.memberListeners)) {
                l.onMemberLeft(member)
            }
        })
    }

    override fun onMemberCountUpdated(count: Int) {}

    override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>?) {}
}

/** The name the room entry gives the login answer. */
typealias RtmLoginCallback = BaseMatchFragment
