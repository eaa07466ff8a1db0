/*
 * Connects one party room to an RtcEngine and keeps room state in step with engine callbacks.
 * VoiceEventHandler receives the engine callbacks, and most of them hop to the main thread. There
 * they update shared state (the uid-to-member map, mic seat uids, offline timers and the join
 * trace) and pass the event on to every registered AgoraEventHandler listener. Mic seats from the
 * PartyChatManager session are linked to engine uids by virtual uid through registerUser and
 * refreshMicStatus, which can unmute a seated user's remote stream; volume reports mute loud
 * streams that match no seat. The engine field must be set before setClientRole, whose engine!!
 * throws on null.
 */
package party.chat2

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import app.callback2.DispatchRunnable
import app.config3.ConfigCache
import app.connection.ReconnectedEvent
import app.core2.ThreadUtils
import app.core2.TimeUtils
import app.dispatch2.ToastUtils
import org.greenrobot.eventbus.EventBus as EventHub
import io.opentelemetry.api.trace.StatusCode as ErrorStatus
import io.opentelemetry.api.trace.Span as PageMonitor
import app.network.launchOnMainWithError
import app.party.AgoraEventHandler
import app.party.MusicInfoHolder
import app.party.MusicUpdateHolder
import app.party.PartyChatManager
import app.party.RejoinChannelEvent
import app.party.request.NoOpAction
import app.party.request.NoOpErrorHandler
import app.util3.logValue
import app.util3.write
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.MemberInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.EvbeRo
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.UserInfo
import org.json.JSONException
import org.json.JSONObject
import party.chat.changeMuteLambda
import party.chat.ResultCallbackAdapter
import party.chat.getToken

/**
 * One instance serves one room: room.id is sent as party_id on every token request and is seeded
 * into eventParams when the object is built.
 */
class VoiceManager(val room: EvbeRo) {
    val eventHandler: VoiceEventHandler
    /**
     * Callbacks are passed on to these in list order; all shown passes run on the main thread
     * except onWarning, onError and the token requests, which pass nothing on.
     */
    val listeners: MutableList<AgoraEventHandler>
    /**
     * Open join trace; completeResult ends it once and clears it, so only the first join result is
     * recorded.
     */
    var pendingResult: PageMonitor? = null
    val roleResetTask: RoleResetTask
    /**
     * Last role passed to setClientRole; it is written before the engine call, so it holds the
     * requested role even if the engine rejects it.
     */
    @JvmField
    var clientRole = 0
    @JvmField
    var engine: RtcEngine? = null
    var joined = false
    /**
     * Virtual uids added when the role is set to anything but 1 and removed by registerUser, so an
     * entry lasts until the engine reports that user again.
     */
    val pendingUserIds = HashSet<String>()
    /**
     * Engine uid to the pending offline timer posted on handler; registerUser cancels the timer
     * and removes its entry.
     */
    val offlineTimeouts: MutableMap<Int, Runnable?>
    val handler: Handler
    /**
     * Engine uid to decoded member, filled from local registration and user-info updates; entries
     * are replaced but never removed here.
     */
    val members: SparseArray<MemberInfo>
    /**
     * Call attributes: source and party_id from init, plus call_id once the channel is joined.
     */
    val eventParams: MutableMap<String, Any?>
    /**
     * Holds 0 or 1: at 1 the poor-network toast is suppressed until a good report resets it.
     */
    var poorNetworkToastTimes = 0

    /**
     * Posted 30 seconds after connection state 4 with reason 2 while the user is seated;
     * onRejoinChannelSuccess removes it first, so the role drops to 2 only when the rejoin does
     * not arrive within that time.
     */
    inner class RoleResetTask : Runnable {
        override fun run() {
            setClientRole(2)
        }
    }

    inner class VoiceEventHandler : IRtcEngineEventHandler() {
        /**
         * Set on state 4 and cleared on the next state 3, so each reconnect cycle posts one
         * ReconnectedEvent.
         */
        private var reconnecting = false
        override fun onLocalUserRegistered(uid: Int, userAccount: String) {
            super.onLocalUserRegistered(uid, userAccount)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                try {
                    // A null decode returns before anything is stored; any exception while
                    // decoding or mapping is printed and the callback is dropped.
                    val info = MemberInfo.fromBase64(userAccount) ?: return@Runnable
                    info.uid = uid
                    members.append(uid, info)
                    // Seats are matched by the current user's virtual uid rather than the decoded
                    // member id, so the local seat gets this engine uid.
                    refreshMicStatus(uid, LoginModel.currentUser.virtual_uid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }

        override fun onUserInfoUpdated(uid: Int, info: UserInfo) {
            super.onUserInfoUpdated(uid, info)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                logValue("VoiceManager", "user update:" + info.userAccount)
                val member = MemberInfo.fromBase64(info.userAccount) ?: return@Runnable
                member.uid = uid
                // The seat uid is refreshed before the member is stored, so getUidById reflects
                // the new member only after this runnable finishes.
                refreshMicStatus(uid, member.id)
                members.append(uid, member)
                // The contains check keeps each member id in pendingKeys only once, even when the
                // same user sends repeated updates.
                if (!UserInfoCache.instance.pendingKeys.contains(member.id)) {
                    UserInfoCache.instance.pendingKeys.add(member.id)
                }
                for (listener in listeners) {
                    listener.onUserInfoUpdated(uid, info)
                }
            })
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            super.onClientRoleChanged(oldRole, newRole)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                for (listener in listeners) {
                    listener.onClientRoleChanged(oldRole, newRole)
                }
            })
        }

        override fun onWarning(warn: Int) {
            super.onWarning(warn)
            logValue("VoiceManager", "onWarning warn: $warn")
        }

        override fun onError(err: Int) {
            super.onError(err)
            logValue("VoiceManager", "onError, err: $err")
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)

            // Only reports for uid 0 are counted; any other uid returns before the counter is
            // touched.
            if (uid != 0) {
                return
            }

            // Two bad bands are checked separately: 3 to 5 on either side sets flag1, and exactly
            // 6 on either side sets flag2; anything else is treated as good.
            val flag1 = txQuality in 3..5 || rxQuality in 3..5

            val flag2 = txQuality == 6 || rxQuality == 6

            if (!flag1 && !flag2) {
                // 网络好了，清除计数
                poorNetworkToastTimes = 0
                return
            }

            // Example: tx 2 and rx 4 gives flag1, so the counter goes from 0 to 1 and one toast is
            // posted. Later bad reports return here until a report with both values outside 3 to 6
            // resets the counter to 0.
            if (poorNetworkToastTimes == 1) {
                return
            }
            poorNetworkToastTimes += 1

            logValue(
                "VoiceManager",
                "qualityToast ==> txQuality: $txQuality , badQuality: $flag2 ," +
                        " poorNetworkToastTimes: ${poorNetworkToastTimes}"
            )
            ThreadUtils.Dispatcher.runOnMainThread(PoorNetworkToastTask())
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // Marks the channel joined, links the current user's virtual uid to the new engine
            // uid, stores the call id and ends the join trace with code 0.
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                joined = true
                val virtualUid = LoginModel.currentUser.virtual_uid
                registerUser(virtualUid, uid)
                for (listener in listeners) {
                    listener.onJoinChannelSuccess(channel, uid, elapsed)
                }
                engine?.let {
                    eventParams["call_id"] = it.getCallId()
                }
                completeResult(0)
                // The uid is widened unsigned for the log, so uid -1 prints as 4294967295.
                logValue("VoiceManager", "Join channel success, uid: " + uid.toLong().and(0xFFFFFFFF))
            })
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                TimeUtils.update()
                // Only a member already decoded from a user-info update can be re-registered;
                // registering it cancels any offline timer left from that user dropping out.
                val info = members[uid]
                if (info != null) {
                    registerUser(info.id, uid)
                }
                logValue("VoiceManager", "User join, uid: " + uid.toLong().and(0xFFFFFFFF))
                for (listener in listeners) {
                    listener.onUserJoined(uid, elapsed)
                }
            })
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                // With no session the event is not passed on to listeners at all.
                PartyChatManager.getInstance().session ?: return@Runnable
                logValue("VoiceManager", "start handle offline$uid reason:$reason")
                val mic = findMicStatus(uid)
                // only a dropped user on a mic waits for a timeout while connected
                if (reason != 1 || mic == null || engine!!.connectionState != 3) {
                    for (listener in listeners) {
                        listener.onUserOffline(uid, reason)
                    }
                    return@Runnable
                }

                // A second drop of the same uid replaces the earlier timer instead of stacking a
                // second one.
                offlineTimeouts[uid]?.let {
                    handler.removeCallbacks(it)
                }

                val timeout = Runnable {
                    PartyChatManager.getInstance()
                    offlineTimeouts.containsKey(uid)
                }
                //标记这个人已经为题
                offlineTimeouts[uid] = timeout
                //10秒
                handler.postDelayed(timeout, 10 * 1000L)
            })
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            super.onLocalAudioStateChanged(state, error)
            logValue("VoiceManager", "onLocalAudioStateChanged state: $state, error: $error")
        }

        /**
         * Both this and onTokenPrivilegeWillExpire request a token for room.id and give the result
         * to RenewTokenFunction; neither hops to the main thread.
         */
        override fun onRequestToken() {
            super.onRequestToken()
            logValue("VoiceManager", "onRequestToken")
            val params = HashMap<String, String>()
            params["party_id"] = room.id
            getToken(params, RenewTokenFunction(this@VoiceManager))
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            logValue("VoiceManager", "onTokenPrivilegeWillExpire")
            val params = HashMap<String, String>()
            params["party_id"] = room.id
            getToken(params, RenewTokenFunction(this@VoiceManager))
        }

        /**
         * Updates each seat's speaking flag from the volume report, mutes loud streams that match
         * no seat, then passes the whole report on to the listeners.
         */
        override fun onAudioVolumeIndication(
            speakers: Array<AudioVolumeInfo>,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                val session = PartyChatManager.getInstance().session ?: return@Runnable

                for (speaker in speakers) {
                    // An entry with uid 0 is matched to the current user's seat through the
                    // session by virtual uid, not through findMicStatus.
                    if (speaker.uid == 0) {
                        // session上麦的所有用户列
                        val status = session.findMicStatus(LoginModel.currentUser.virtual_uid) ?: continue
                        val speakBef = status.isSpeaking
                        // Example: volume 60 on an unmuted seat gives speaking true; volume 50, or
                        // any volume while the seat is muted, gives false. Listeners are told only
                        // when the flag flips.
                        val speaking = speaker.volume >= 55 && !status.isMute
                        if (speakBef != speaking) {
                            status.isSpeaking = speaking
                            listeners.forEach {
                                it.onSpeakingChanged(status.userId, speaking)
                            }
                        }
                        continue
                    }

                    // 根据声音speaker.uid，找到上麦者信息mic status
                    val status = findMicStatus(speaker.uid)
                    val checkShadowMicStatus =
                        ConfigCache.getBoolean("checkShadowMicStatus", true)
                    // A loud stream with no seat behind it is muted remotely; refreshMicStatus
                    // later unmutes it through muteRemoteStream once that uid is mapped to a seat.
                    if(status == null && speaker.volume >= 55 && checkShadowMicStatus) {
                        logValue(
                            "VoiceManager",
                            "mute remote :" + speaker.uid + " because of shadow"
                        )
                        engine?.muteRemoteAudioStream(speaker.uid, true)
                    }
                    val speakBef = status != null && status.isSpeaking
                    val speaking = status != null && (speaker.volume >= 55 && !status.isMute)
                    if (speakBef != speaking) {
                        // This line is reached only when one of the two flags is true, and both
                        // are false when status is null, so status is non-null here.
                        status!!.isSpeaking = speaking
                        listeners.forEach {
                            it.onSpeakingChanged(status!!.userId, speaking)
                        }
                    }
                }

                listeners.forEach {
                    it.onAudioVolumeIndication(speakers, totalVolume)
                }
            })
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                listeners.forEach {
                    it.onRemoteAudioStateChanged(uid, state, reason, elapsed)
                }
            })
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                if (state == 4) {
                    reconnecting = true
                }
                if (reason == 8) {
                    val obj = JSONObject()
                    try {
                        obj.put("code", state)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                // A state 3 without a prior state 4 posts nothing.
                if (state == 3 && reconnecting) {
                    reconnecting = false
                    EventHub.getDefault().post(ReconnectedEvent())
                }
                // Only a seated user schedules the role reset; a user who is not on a mic stays in
                // its current role.
                if(state == 4 && reason == 2){
                    if(isSelfOnMic()){
                        handler.postDelayed(roleResetTask,1000* 30.toLong())
                    }
                }

                logValue("VoiceManager", "onConnectionStateChanged :$state reason:$reason")
            })
        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            logValue("VoiceManager", "onRejoinChannelSuccess :$uid")
            ThreadUtils.Dispatcher.runOnMainThread {
                // Cancelling the pending role reset first keeps a successful rejoin from dropping
                // a seated user to role 2.
                handler.removeCallbacks(roleResetTask)
                val virtualUid = LoginModel.currentUser.virtual_uid
                registerUser(virtualUid, uid)
                EventHub.getDefault().post(RejoinChannelEvent())
            }
        }

        override fun onActiveSpeaker(uid: Int) {
            super.onActiveSpeaker(uid)
        }

        override fun onAudioEffectFinished(soundId: Int) {
            super.onAudioEffectFinished(soundId)
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
            // Maps mixing states onto the session's music controller; a missing session or
            // controller, or a stopped controller, ignores the event entirely.
            ThreadUtils.Dispatcher.runOnMainThread(Runnable {
                val session = PartyChatManager.getInstance().session ?: return@Runnable
                val musicController = session.timer ?: return@Runnable
                if (musicController.isStopped) {
                    return@Runnable
                }
                val logMessage = "onAudioMixingStateChanged: $state , error:$reason"
                if (!TextUtils.isEmpty(logMessage)) {
                    write(2, "MusicController", logMessage)
                }
                musicController.mixingState = state
                // State 710 marks the current track with status 1 and 711 with status 2, and each
                // posts a MusicUpdateHolder; both do nothing when no track is current.
                if (state == 710) {
                    musicController.currentMusic?.let {
                        it.status = 1
                        EventHub.getDefault().post(MusicUpdateHolder(it))
                    }
                } else if (state == 711) {
                    musicController.currentMusic?.let {
                        it.status = 2
                        EventHub.getDefault().post(MusicUpdateHolder(it))
                    }
                } else if (state == 713) {
                    musicController.currentMusic?.let {
                        it.status = 0
                    }
                    // On 713 the finished track becomes lastMusic. A queued switchingMusic is
                    // played at once and cleared; without one, DispatchRunnable with code 24 is
                    // posted 500 ms later.
                    musicController.lastMusic = musicController.currentMusic
                    musicController.currentMusic = null
                    musicController.switchingMusic?.let {
                        musicController.play(it)
                        musicController.switchingMusic = null
                    } ?: musicController.handler.postDelayed(DispatchRunnable(musicController, 24), 500L)
                } else if (state == 714) {
                    musicController.switchingMusic?.let {
                        musicController.switchingMusic = null
                    }

                    if (musicController.currentMusic != null) {
                        musicController.lastMusic = musicController.currentMusic
                        // With a current track, reason 701 also drops it from the play list before
                        // the MusicInfoHolder post. With no current track, reason 702 stops
                        // playback, and any other reason advances to the next track, stopping when
                        // playNext returns false.
                        if (reason == 701) {
                            ToastUtils.showText(OfoApp.getAppContext(), "file error")
                            musicController.removeFromPlayList(musicController.currentMusic!!)
                        }

                        EventHub.getDefault().post(MusicInfoHolder(musicController.currentMusic))
                        musicController.currentMusic = null
                    } else if (reason == 702) {
                        // 播放次数过多
                        ToastUtils.showRes(
                            OfoApp.getAppContext(),
                            R.string.operation_too_much
                        )
                        musicController.stop()
                    } else if (!musicController.playNext()) {
                        musicController.stop()
                    }
                }
            })
        }
    }

    /** engine, joined, eventHandler and pendingResult under the names the room entry uses. */
    var rtcEngine: RtcEngine
        get() = engine!!
        set(value) { engine = value }
    val inChannel: Boolean get() = joined
    val rtcHandler: VoiceEventHandler get() = eventHandler
    var joinTrace: PageMonitor?
        get() = pendingResult
        set(value) { pendingResult = value }

    /** setClientRole under the name the kick handler uses. */
    fun setState(role: Int) = setClientRole(role)

    /** A failed joinChannel call: reports the code on the join trace. */
    fun onJoinError(code: Int) {
        // Example: code 5 ends the join trace with status ERROR and attribute code 5; a trace
        // already ended by a join success ignores it.
        logValue("VoiceManager", "join error:$code")
        completeResult(code)
    }

    /**
     * When true, muteRemoteStream never unmutes anyone, so all remote audio muted through the
     * engine stays muted.
     */
    var skipRemoteMute = false;

    /** Whether all remote audio is muted (skipRemoteMute), under the names the bottom bar and the seats read. */
    val muted: Boolean get() = skipRemoteMute
    val allMuted: Boolean get() = skipRemoteMute
    val remoteMuted: Boolean get() = skipRemoteMute

    /**
     * Unmutes the seat's remote stream only when the seat has a user who is not the current user,
     * uid is non-zero, the shadow check is on, the seat is not remote-muted, the engine exists and
     * skipRemoteMute is false.
     */
    fun muteRemoteStream(status: MicStatus, uid: Int) {
        val checkShadowMicStatus =
            ConfigCache.getBoolean("checkShadowMicStatus", true)
        val user = status.userInfo
        if (user != null && uid != 0 && checkShadowMicStatus && !LoginModel.isCurrentUser(user.virtual_uid) && !status.isRemoteMute && engine != null && !skipRemoteMute) {
            engine!!.muteRemoteAudioStream(uid, false)
        }
    }

    /**
     * Role 1 first unmutes the local stream and sends the unmute through setLocalMute; any other
     * role queues the current user's virtual uid in pendingUserIds.
     */
    fun setClientRole(role: Int) {
        if (role == 1) {
            engine?.muteLocalAudioStream(false)
            setLocalMute(false, false)
        }else{
            val virtualUid = LoginModel.currentUser.virtual_uid
            pendingUserIds.add(virtualUid)
        }
        clientRole = role
        engine!!.setClientRole(role)
    }

    fun isSelfOnMic(): Boolean {
        val session = PartyChatManager.getInstance().session ?: return false
        for (micStatus in session.state.micList) {
            if (micStatus != null && micStatus.userInfo != null) {
                // A seat counts as the user's own when its userInfo equals LoginModel.currentUser,
                // which relies on that type's equals.
                if (micStatus.userInfo!!.equals(LoginModel.currentUser)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Mutes by recording volume rather than by stream: mute false with adminMute true still sets
     * volume 0. Returns the engine's result, or -1 when there is no engine.
     */
    fun applyLocalMute(mute: Boolean, adminMute: Boolean, fromBack: Boolean): Int {
        val engine = engine
        if (engine != null) {
            val ret = engine.adjustRecordingSignalVolume(if (mute || adminMute) 0 else 100)
            logValue(
                "VoiceManager",
                "mute local result:$ret , mute:$mute , adminMute: $adminMute , " + " from:$fromBack"
            )
            return ret
        }
        return -1
    }

    /**
     * Returns -1 when there is no engine or session or the engine call fails; otherwise it returns
     * 0 after any server notification has been launched.
     */
    fun setLocalMute(mute: Boolean, fromBack: Boolean): Int {
        if (engine == null) {
            return -1
        }
        val session = PartyChatManager.getInstance().session ?: return -1
        val micStatus = PartyChatManager.getInstance().session?.findMicStatus(LoginModel.currentUser.virtual_uid)
        Log.d("VoiceManager", "muteLocal >> ")
        // A seat the admin has muted keeps the recording volume at 0 whatever mute says.
        val ret = applyLocalMute(mute, micStatus?.isAdminMute() == true, fromBack)
        if (ret != 0) {
            return -1
        }

        // The server is told when the call comes with fromBack, or when the seat exists and its
        // mute flag differs; without a seat, only fromBack sends the request.
        val needNotify: Boolean = micStatus != null && micStatus.isMute != mute
        if (fromBack || needNotify) {
            val micController = session.micController
            val params = HashMap<String, String>()
            params["party_id"] = micController.room.id
            params["mute"] = if (mute) "1" else "0"
            val adapter = ResultCallbackAdapter(NoOpAction())
            launchOnMainWithError({ changeMuteLambda(params) }, adapter, NoOpErrorHandler())
        }

        return ret
    }

    /**
     * Returns the first seat with a user whose engine uid matches, or null when no session exists
     * or no seat matches.
     */
    fun findMicStatus(uid: Int): MicStatus? {
        val session = PartyChatManager.getInstance().session ?: return null
        for (micStatus in session.state.micList) {
            if (micStatus != null && micStatus.userInfo != null) {
                if (micStatus.uid == uid) {
                    return micStatus
                }
            }
        }
        return null
    }

    /**
     * Linear scan over members; returns 0 when no member has that id, which callers cannot tell
     * apart from a member whose uid is 0.
     */
    fun getUidById(id: String): Int {
        for (i in 0 until members.size()) {
            val value = members.valueAt(i)
            if (value != null && TextUtils.equals(value.id, id)) {
                return value.uid
            }
        }
        return 0
    }

    /**
     * Runs for every (re)appearance of a user on the engine: clears their pending state, cancels
     * their offline timer and re-links their seat to this uid.
     */
    fun registerUser(virtualUid: String, uid: Int) {
        pendingUserIds.remove(virtualUid)
        offlineTimeouts[uid]?.let {
            handler.removeCallbacks(offlineTimeouts[uid])
            offlineTimeouts.remove(uid)
        }
        refreshMicStatus(uid, virtualUid)
    }

    /**
     * Every seat whose user has this virtual uid gets the engine uid, so a user on two seats
     * updates both; each match may unmute that stream through muteRemoteStream.
     */
    fun refreshMicStatus(uid: Int, virtualUid: String?) {
        val session = PartyChatManager.getInstance().session ?: return
        for (micStatus in session.state.micList) {
            if (micStatus != null && micStatus.userInfo != null) {
                if (TextUtils.equals(micStatus.userInfo!!.virtual_uid, virtualUid)) {
                    micStatus.uid = uid
                    logValue("VoiceManager", "refreshStatus:$uid")
                    muteRemoteStream(micStatus, uid)
                }
            }
        }
    }

    /**
     * Code 0 ends the trace as OK and any other code as ERROR; clearing it makes later calls do
     * nothing until a new trace is assigned.
     */
    fun completeResult(action: Int) {
        pendingResult?.apply {
            setAttribute("code", action.toLong())
            setStatus(if (action == 0) ErrorStatus.OK else ErrorStatus.ERROR)
            end()
            pendingResult = null
        }
    }

    init {
        listeners = ArrayList()
        eventHandler = VoiceEventHandler()
        roleResetTask = RoleResetTask()
        // Main-looper handler, so offline timers and the role reset run on the main thread, the
        // same thread the callbacks hop to.
        handler = Handler(Looper.getMainLooper())
        offlineTimeouts = HashMap()
        members = SparseArray()
        eventParams = HashMap()
        // Seeds the attributes present from construction; call_id is added only on join success.
        eventParams["source"] = "party_chat"
        eventParams["party_id"] = room.id
    }
}
