/*
 * Handles Agora RTM client callbacks for the voice engine it holds and turns them into app
 * actions. Connection state changes are handled on the main thread. After a reconnect they resync
 * the current party session, and on the kicked state and reason pairs they log the engine out,
 * destroy it and show a dialog. Peer messages are wrapped and dispatched on the main thread, and
 * token expiry or near-expiry fetches a fresh token for the client.
 */
package app.party

import app.core2.ThreadUtils
import app.party.chat.RtmMessageDispatcher
import party.chat2.MembersCallback
import app.party.request.AppContainer
import app.party.request.EvbeRoRequest
import party.chat.getPartyInfo
import party.chat.getToken
import app.util.PartyMessageHelper
import app.util3.LogHelper as LogUtil
import com.litatom.libguard.LibGuard
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.TokenBean
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import party.ui.PartyBeKickedDialog

class VoiceRtmListener(private val engine: VoiceEngineHolder) : RtmClientListener {

    /**
     * Set when state 4 arrives and cleared on the next state 3, so the resync runs only for a
     * connect that follows a reconnect, not for the first connect.
     */
    private var connected = false

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        LogUtil.logValue("VoiceEngineHolder", "Connection state changes to $state reason: $reason")
        // Everything in this block runs on the main thread, and that is the only place where
        // connected is read or written.
        ThreadUtils.runOnMainThread {
            when {
                // 4: 重连中
                state == 4 -> {
                    connected = true
                }
                // 3: 已连接
                state == 3 -> {
                    if (connected) {
                        connected = false
                        // 重连成功后重新同步房间状态
                        val session = PartyChatManager.getInstance().session
                        // With no session there is no room to resync, so a reconnect is only
                        // acknowledged.
                        if (session != null) {
                            val chat = session.state
                            // This refetches channel members, resyncs the mic controller when it
                            // is an AppContainer, and then reloads party info so AdminsUpdater can
                            // refresh the session.
                            chat.channel?.getMembers(MembersCallback(chat))
                            val controller = session.micController
                            if (controller is AppContainer) {
                                controller.reSync()
                            }
                            getPartyInfo(session.room.id, AdminsUpdater(session))
                        }
                    }
                }
            }
            // 踢出房间
            if ((state != 5 && reason == 8) || (state == 5 && reason == 7)) {
                engine.loggedIn = false
                engine.destroy()
                // The engine is torn down in every kicked case, but the dialog shows only while a
                // party session exists and the user is logged in.
                if (PartyChatManager.getInstance().session != null && LoginModel.hasSession()) {
                    PartyBeKickedDialog.show(ActivityHolder.getCurrentBaseActivity(), "admin")
                }
            }
            if (state == 3) {
                System.currentTimeMillis()
            }
        }
    }

    override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
        LogUtil.logValue(
            "VoiceEngineHolder",
            "Message received  from $peerId" + rtmMessage.text
        )
        // A peer message carries no channel member, so an anonymous one is built with a null
        // channel id and the sender's peerId as its user id.
        val source = object : RtmChannelMember() {
            override fun getChannelId(): String? {
                return null
            }

            override fun getUserId(): String {
                return peerId
            }
        }
        // The wrapper is built on the callback thread, and only the dispatch moves to the main
        // thread.
        val message = RtmMessageDispatcher.buildWrapper(rtmMessage, source)
        ThreadUtils.runOnMainThread {
            PartyMessageHelper.dispatchMessage(message)
        }
    }

    override fun onPeersOnlineStatusChanged(statusMap: MutableMap<String, Int>?) {

    }

    override fun onTokenExpired() {
        LogUtil.logValue("VoiceEngineHolder", "onTokenExpired")
        getToken(hashMapOf()) { bean: TokenBean? ->
            val client = engine.rtmClient
            if (client != null && bean != null) {
                // The rtm_token from the response passes through LibGuard.b().a before renewal,
                // and nothing happens if the client or the bean is null.
                client.renewToken(LibGuard.b().a(bean.rtm_token), object : ResultCallback<Void?> {
                    override fun onSuccess(result: Void?) {
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                    }
                })
            }
        }
    }

    override fun onTokenPrivilegeWillExpire() {
        LogUtil.logValue("VoiceEngineHolder", "onTokenPrivilegeWillExpire")
        // This uses the same token request as onTokenExpired, but RenewTokenFunction handles the
        // response with the engine.
        getToken(hashMapOf(), RenewTokenFunction(engine))
    }
}
