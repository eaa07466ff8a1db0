/*
 * Holds the live state of one voice party room: the chat state (seat list, messages, channel), the
 * voice engine wrapper, an optional music controller, invite records and a main-looper handler.
 * Server seat updates come in through updateMicList, which merges them into state.micList in
 * place, adjusts the local voice role and notifies listeners. The seat queries (indexOfUser,
 * findMicStatus, isFull and the rest) all read that same list. Seat actions (takeMic, joinMic,
 * inviteToMic, removeUser) go through micController and report back through listener objects; the
 * joining flag keeps takeMic and joinMic to one request at a time. leave tears everything down and
 * sets left, so later calls do nothing.
 */
package app.party

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.dispatch2.ToastUtils
import app.floating.FloatingViewManager
import app.network.launchOnMainWithError
import app.party.chat.RtmMessageDispatcher
import app.party.chat.RtmMessageWrapper
import app.party.playlist.MusicController
import app.party.request.AppContainer
import app.party.request.FailureCallback
import app.party.request.SuccessCallback
import app.party.view.ImagePreloader
import app.tabconfig.MainTabConfigManager
import app.base.third.LoadingDialogFragment
import app.ui2.ImageUrlUtils
import app.util.PartyMessageHelper
import app.util3.JsonUtils
import app.util3.logValue
import app.util3.write
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.GiftSendChoiceInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.ReplaceMicInfo
import com.sylabex.party.message.handler.MemberEnterModel
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import party.chat.ActionCallbackAdapter
import party.chat.inviteToMicNewLambda
import party.chat2.ChannelUserMember
import party.chat2.ChatManager
import party.chat2.NoopVoidCallback
import party.chat2.ProfileCache
import party.chat2.RemoveEntryRunnable
import party.chat2.UserInfoChannelMember
import party.chat2.UserInfoManager
import party.chat2.VoiceManager
import party.gift.anim.AnimEvent
import party.gift.anim.AnimEventDispatcher
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.math.max

/**
 * One session per room; the chat state and the voice manager are both built from the same room
 * object passed in here.
 */
class PartySession(@JvmField val room: EvbeRo) {
    /**
     * Owns micList, messages, channel, blocked and the listener lists that almost every method
     * below reads or changes.
     */
    @JvmField
    val state: ChatManager = ChatManager(room) // 直接初始化属性

    /** The room's chat, under the name the party info clicks send local messages through. */
    val chatViewModel: ChatManager get() = state

    /**
     * Voice side of the session: its engine, event handler, handler and clientRole are used for
     * joining, muting and leaving.
     */
    @JvmField
    val rtc: VoiceManager = VoiceManager(room)

    /**
     * May be null; leave unregisters it from ImagePreloader and releases it.
     */
    @JvmField
    var timer: MusicController? = null

    /**
     * Keyed by seat index, with -1 used for invitations sent without a ReplaceMicInfo; filled by
     * MicInviteCallback.onSuccess and read by isInviteRecorded.
     */
    val inviteRecords = HashMap<Int, MutableSet<String>>() // 标记已经邀请的目标id, 可能上麦位或者下麦位

    /**
     * Every task posted here, heartbeat included, is dropped by removeCallbacksAndMessages in
     * leave.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set to true at the end of leave; the check at the top of leave makes repeat calls return at
     * once.
     */
    var left = false
    /**
     * True while a takeMic or joinMic request is pending; both of their listeners clear it on
     * success and on failure.
     */
    var joining = false
    /**
     * Last value handed to updateMicList, stored even when no session is active.
     */
    var serverTime: Long = 0

    val giftChoice = GiftSendChoiceInfo()

    /**
     * The dispatcher is built only on the first read of messenger and posts on the main-looper
     * handler.
     */
    val messengerLazy = lazy { AnimEventDispatcher(handler) }

    val messenger: AnimEventDispatcher
        get() = messengerLazy.value

    /**
     * Receive chat messages from addMessage, one message per call.
     */
    val listeners = ArrayList<SessionListener>()
    /**
     * Once posted, reposts itself every 30 000 ms on handler; it stops only when leave clears the
     * handler.
     */
    val heartbeatTask = object : Runnable {
        override fun run() {
            handler.postDelayed(this, (30 * 1000).toLong())
        }
    }

    /**
     * Built with this session; every seat change and removal request goes through it.
     */
    val micController = AppContainer(room, this)

    val statistics = UserInfoManager()

    // 离开房间
    fun leave() {
        // Makes leave safe to call more than once.
        if (left) return

        // Music is stopped before the channels close.
        ImagePreloader.removeListener(timer)
        timer?.release()

        // Sends a seat change for the index state.findEmptyMicIndex returns, with no listener,
        // before the channel and engine are shut down.
        syncJoinTime(null)

        room.id

        // The chat channel is left before it is released.
        state.channel?.leave(NoopVoidCallback())
        rtc.engine?.leaveChannel()

        state.channel?.release()
        // Removing the event handler after leaveChannel keeps later engine events from reaching
        // this session's handler.
        rtc.engine?.removeHandler(rtc.eventHandler)

        rtc.handler.removeCallbacksAndMessages(null)
        // Effects are stopped only when the engine has an effect manager.
        if (rtc.engine?.getAudioEffectManager() != null) {
            rtc.engine?.getAudioEffectManager()?.stopAllEffects()
        }

        handler.removeCallbacksAndMessages(null)

        FloatingViewManager.getInstance().detachFloating()

        // Clears the invite counts and pending reset tasks that inviteToMic uses, and cancels
        // those tasks so none runs after its maps are cleared.
        val profileCache = ProfileCache.instance
        profileCache.userInfoMap.clear()
        profileCache.pendingMap.clear()
        profileCache.mainHandler.removeCallbacksAndMessages(null)
        profileCache.cache.evictAll()

        left = true

        giftChoice.clean()

        // Only when the main tab config is off, the leave time is recorded with the old background
        // flag, which is reset to false first.
        if (!MainTabConfigManager.enabled) {
            write(2, "RoomListRedHelper", "recordUserLeaveParty")

            val isInBackground = RoomListRedHelper.inBackground
            RoomListRedHelper.inBackground = false
            RoomListRedHelper.updateLeavePartyTime(isInBackground)
            RoomListRedHelper.register()
        }

        MainTabConfigManager.isInRtcScene = false
        MainTabConfigManager.updateIntervalTask()
    }

    /** leave under the name the room entry uses. */
    fun destroy() = leave()

    /**
     * A negative index means there is nothing to send, so the listener gets success at once;
     * otherwise changeMic reports the seat together with its join time.
     */
    fun syncJoinTime(listener: ResultCallback<Void?>?) {
        val index = state.findEmptyMicIndex()
        if (index < 0) {
            listener?.onSuccess(null)
            return
        }

        val micStatus = state.micList[index]
        // Join time is stored in seconds; e.g. 90 becomes 90 000 ms for PartyJoinCallback.
        val joinTime = micStatus.joinTime * 1000L
        val appCallback = PartyJoinCallback(joinTime, listener, this)
        // The role passed is 2, the same value setClientRole(2) below uses for the audience role.
        micController.changeMic(index, 2, index, false, appCallback)
    }

    // 更新房间的麦克风列表
    fun updateMicList(list: Map<Int, MicStatus?>, newServerTime: Long) {
        serverTime = newServerTime
        val chatManager = state
        val session = PartyChatManager.getInstance().session
        session?.let {
            val micList = chatManager.micList
            var hasScoreUpdate = false

            // Counts the seats with a user among the map entries handled so far.
            var occupiedSeatCount = 0
            // The loop variable newServerTime holds the seat index key and shadows the parameter
            // of the same name.
            val senderIterator = (list as Map<*, *>).keys.iterator()

            while (senderIterator.hasNext()) {
                val newServerTime = senderIterator.next() as Int
                try {
                    // 获取并处理新状态
                    val micStatus2 = list[newServerTime]
                    val localChatManager = it
                    if (micStatus2 != null && micStatus2.userInfo != null) {
                        occupiedSeatCount++
                    }
                    // Grows the list by five empty seats once a sixth user or an index above 4
                    // shows up; e.g. a list of 5 seats with key 6 becomes 10 seats, so keys 5 to 9
                    // fit.
                    if (occupiedSeatCount > 4 || newServerTime > 4) {
                        // 确保列表长度足够
                        if (micList.size <= 5) {
                            for (i in 0..<5) {
                                micList.add(MicStatus())
                            }
                        }
                    }

                    // Keys past the end of the list are ignored.
                    if (newServerTime >= micList.size) {
                        continue
                    }
                    val oldMicStatus = micList[newServerTime]

                    // A null status for a key throws here; the catch below logs it and moves on to
                    // the next seat.
                    oldMicStatus.show_score = micStatus2!!.show_score
                    oldMicStatus.time_info = micStatus2.time_info
                    oldMicStatus.calculator_score = micStatus2.calculator_score
                    oldMicStatus.hat_file_id = micStatus2.hat_file_id
                    oldMicStatus.couple_uid = micStatus2.couple_uid

                    // Despite its name, hasScoreUpdate marks any change that listeners must hear
                    // about.
                    if (micStatus2.show_score) {
                        hasScoreUpdate = true
                    }

                    val oldAdminMute = oldMicStatus.admin_mute
                    val newAdminMute = micStatus2.admin_mute
                    if (oldAdminMute != newAdminMute) {
                        oldMicStatus.admin_mute = newAdminMute
                        logValue("ChatManager", "update admin mute..." + micStatus2.admin_mute)
                        hasScoreUpdate = true
                    }

                    // On the current user's own seat, the admin mute is applied to the engine's
                    // local stream and to the local mute state.
                    val currentUser = micStatus2.userInfo
                    if (currentUser != null &&
                        TextUtils.equals(currentUser.virtual_uid, LoginModel.currentUser.virtual_uid)
                    ) {
                        val isAdminMute = micStatus2.isAdminMute
                        val inChannelByUid = localChatManager.rtc.engine
                        inChannelByUid?.muteLocalAudioStream(isAdminMute)
                        val mute = micStatus2.isMute
                        val forceMute = micStatus2.isAdminMute
                        localChatManager.rtc.applyLocalMute(mute, forceMute, false)
                    }

                    val oldUserInfo = oldMicStatus.userInfo
                    val micUser = micStatus2.userInfo
                    // A new or different occupant, compared with equals, replaces the whole entry;
                    // the continue skips the field-by-field updates below.
                    if (oldUserInfo == null || micUser == null || oldUserInfo != micUser) {
                        // Case: 用户上麦或者换人
                        val userInfoSelf = micStatus2.userInfo
                        if (userInfoSelf != null) {
                            // Maps the user's virtual uid to the engine uid so that the remote
                            // stream can be muted or unmuted.
                            val uidMic = localChatManager.rtc.getUidById(userInfoSelf.virtual_uid)
                            micStatus2.uid = uidMic
                            localChatManager.rtc.muteRemoteStream(micStatus2, uidMic)
                            logValue("ChatManager", "sync uid:" + micStatus2.uid)
                        }

                        // The entry is swapped only when isEmptyEquals reports a difference, so an
                        // unchanged seat does not trigger a notification.
                        if (!oldMicStatus.isEmptyEquals(micStatus2)) {
                            logValue("ChatManager", "update mic index:$newServerTime->$micStatus2")
                            hasScoreUpdate = true
                            micList[newServerTime] = micStatus2
                        }
                        continue
                    }

                    // Case: 用户没有变更，更新本地信息

                    if (oldMicStatus.uid == 0) {
                        val uidUser = localChatManager.rtc.getUidById(oldMicStatus.userInfo.virtual_uid)
                        oldMicStatus.uid = uidUser
                        localChatManager.rtc.muteRemoteStream(oldMicStatus, uidUser)
                        logValue("ChatManager", "update uid :" + oldMicStatus.uid)
                        hasScoreUpdate = true
                    }

                    val oldClientRole = oldMicStatus.isMute
                    val newClientRole = micStatus2.isMute
                    if (oldClientRole != newClientRole) {
                        oldMicStatus.isMute = newClientRole
                        logValue("ChatManager", "update mute :" + oldMicStatus.uid)
                        hasScoreUpdate = true
                    }

                    val oldWithMusic = oldMicStatus.withMusic
                    val newWithMusic = micStatus2.withMusic
                    if (oldWithMusic != newWithMusic) {
                        oldMicStatus.withMusic = newWithMusic
                        logValue("ChatManager", "update withMusic :" + oldMicStatus.uid)
                        hasScoreUpdate = true
                    }

                    val oldFrame = oldMicStatus.userInfo.frame
                    val newFrame = micStatus2.userInfo.frame
                    val oldAvatar = oldMicStatus.userInfo.avatar
                    val newAvatar = micStatus2.userInfo.avatar
                    // A change in frame or avatar replaces the whole userInfo, not only those two
                    // fields.
                    if (!TextUtils.equals(oldFrame, newFrame) || !TextUtils.equals(oldAvatar, newAvatar)) {
                        oldMicStatus.userInfo = micStatus2.userInfo
                        logValue("ChatManager", "update info :$oldMicStatus")
                        hasScoreUpdate = true
                    }

                    val oldRankInfo = oldMicStatus.userInfo.local_rank_info
                    val newRankInfo = micStatus2.userInfo.local_rank_info
                    if (oldRankInfo != newRankInfo) {
                        oldMicStatus.userInfo.local_rank_info = newRankInfo
                        logValue("ChatManager", "update rank info: $oldMicStatus")
                        hasScoreUpdate = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // After the merge, the voice role is matched to whether the user now holds a seat.
            val isClientRole = it.rtc.clientRole == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER
            // 本地是主播角色但自己不在麦上，切换为观众
            if (isClientRole && !it.isSelfOnMic) {
                logValue("ChatManager", "leave mic because of other member")
                it.rtc.setClientRole(2)
            }

            // 本地不是主播角色但自己在麦上，切换为主播
            if (!isClientRole && it.isSelfOnMic) {
                logValue("ChatManager", "join mic after loss")
                it.rtc.setClientRole(1)
            }

            // micListeners get the live list, while the other listeners get a copy and are
            // iterated over a copy, so they may unregister during the loop.
            if (hasScoreUpdate) {
                val iterator = chatManager.micListeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onMicListChanged(chatManager.micList)
                }
                for (listener in ArrayList(chatManager.listeners)) {
                    listener.onMicStatusChanged(ArrayList(chatManager.micList))
                }
            }

            // Posted after every update, whether or not anything changed.
            org.greenrobot.eventbus.EventBus.getDefault().post(GoalsObserver())

            // Marks that the first seat update has been applied.
            if (!chatManager.inited) {
                chatManager.inited = true
            }
        }
    }

    // region 房间人员相关
    fun getOccupiedMics(): ArrayList<MicStatus> {
        val micList = state.micList
        val result: ArrayList<MicStatus> = ArrayList()
        for (status in micList) {
            if (status != null && status.userInfo != null) {
                result.add(status)
            }
        }
        return result
    }

    fun hasUserOnMic(): Boolean = state.micList.any { it.userInfo != null }

    /**
     * 是否在麦列表内
     */
    fun isOnMic(virtualUid: String?): Boolean = findMicStatus(virtualUid) != null

    /**
     * 查找是否在麦，在麦返回使用的麦状态
     */
    fun findMicStatus(virtualUid: String?): MicStatus? {
        // Returns the first seat whose user has the given virtual uid; null when no seat matches.
        for (status in state.micList) {
            val userInfo = status?.userInfo ?: continue
            if (TextUtils.equals(virtualUid, userInfo.virtual_uid)) return status
        }
        return null
    }

    /**
     * 自己是否在麦列表内
     */
    val isSelfOnMic: Boolean
        get() = isOnMic(LoginModel.currentUser.virtual_uid)

    /**
     * 自己是否房主
     */
    val isHostSelf: Boolean
        get() = TextUtils.equals(LoginModel.currentUser.virtual_uid, room.host.virtual_uid)

    /** The call form some callers use for isHostSelf. */
    @JvmName("readHostSelf")
    fun isHostSelf(): Boolean = isHostSelf

    /** The room and isHostSelf under the names the room's info and member screens use. */
    val partyInfo: EvbeRo get() = room
    fun isOwner(): Boolean = isHostSelf

    /**
     * 自己是否管理员
     */
    val isAdminSelf: Boolean
        get() = isAdmin(LoginModel.currentUser.virtual_uid)

    /** 自己是否管理员或房主 */
    val isManager: Boolean
        get() = isAdminSelf || isHostSelf

    /** isSelfOnMic, isAdminSelf, isManager and isFull in the call form some callers use. */
    @JvmName("readSelfOnMic")
    fun isSelfOnMic(): Boolean = isSelfOnMic
    @JvmName("readAdminSelf")
    fun isAdminSelf(): Boolean = isAdminSelf
    @JvmName("readManager")
    fun isManager(): Boolean = isManager
    @JvmName("readFull")
    fun isFull(): Boolean = isFull
    /** The room's announcement may be edited by its host and admins. */
    fun canEditAnnouncement(): Boolean = isManager

    /** Whether the given user is an admin or the host of this room. */
    fun isManager(virtualUid: String?): Boolean =
        isAdmin(virtualUid) || TextUtils.equals(virtualUid, room.host.virtual_uid)

    /** room, rtc and timer under the names the click listeners and layouts use. */
    val party: EvbeRo get() = room
    val voiceManager: VoiceManager get() = rtc
    val musicPlayer: MusicController? get() = timer
    /** state under the name the member list updater reads. */
    val chatManager: ChatManager get() = state

    /** findMicStatus, getOccupiedMics and isInviteRecorded in the forms some callers use. */
    fun getMicStatus(virtualUid: String?): MicStatus? = findMicStatus(virtualUid)
    val occupiedMics: ArrayList<MicStatus>
        @JvmName("occupiedMicsValue") get() = getOccupiedMics()
    fun hasInvited(index: Int, virtualUid: String): Boolean = isInviteRecorded(index, virtualUid)

    /**
     * False as soon as one enabled seat is empty; disabled seats count as taken, and an empty list
     * counts as full.
     */
    val isFull: Boolean
        get() {
            val micList = state.micList
            for (mic in micList) {
                if (mic != null && mic.userInfo == null && mic.isEnable) return false
            }
            return true
        }

    /**
     * 用户是否房主
     */
    fun isHost(virtualUid: String?): Boolean = TextUtils.equals(virtualUid, room.host.virtual_uid)

    /**
     * 用户是否管理员
     */
    fun isAdmin(virtualUid: String?): Boolean = room.admins.contains(virtualUid)

    // endregion

    // region 消息相关

    /**
     * 构建文本消息
     */
    fun createChatMessage(content: String?, test: Boolean): ChatMessage {
        // The current user becomes the owner when none is set yet, so that buildMessage has a
        // sender; the text goes under the key "content".
        val chatManager = state
        val extra = HashMap<String, String?>()
        val message =
            VoiceEngineHolder.getInstance().getRtmClient()
                .createMessage("party_chat_normal")
        // 设置当前登录用户信息
        if (chatManager.owner == null) {
            chatManager.owner = LoginModel.currentUser
        }
        extra["content"] = content
        return chatManager.buildMessage(message, extra, test)
    }

    /**
     * Returns without sending when there is no channel or no user; the raw message is JSON of the
     * content plus the sender's virtual info under param_from_info.
     */
    fun sendMessage(userInfo: UserInfo?, content: String?) {
        val chatManager = state
        if (chatManager.channel == null || userInfo == null) return

        val message =
            VoiceEngineHolder.getInstance().getRtmClient()
                .createMessage("party_chat_normal")
        val map: MutableMap<String, String?> = androidx.appcompat.app.CollectionTextHelpers.mutableMapWith("content", content)
        val virtualLite = userInfo.getVirtualLite()
        map.put("param_from_info", JsonUtils.toJson(virtualLite))
        message.setRawMessage(JsonUtils.toJson(map).toByteArray())

        // 发送消息
        val receiver = ChannelUserMember(chatManager, userInfo)
        RtmMessageDispatcher.dispatch(message, receiver)

        ChatMessage(
            RtmMessageWrapper(
                message,
                message.getText(),
                map as Map<String, String>,
                HashMap<String, Boolean>(),
                UserInfoChannelMember(
                    receiver,
                    virtualLite
                )
            )
        )
    }

    // 添加到消息列表, 并刷新ui
    fun addMessage(message: ChatMessage) {
        // Keeps at most 100 messages: adding the 101st removes the oldest at index 0.
        state.messages.add(message)
        if (state.messages.size > 100) {
            state.messages.removeAt(0)
        }
        for (listener in listeners) {
            listener.onChatMessages(listOf(message))
        }
    }

    // endregion

    // region 上麦相关
    fun autoTakeMic(context: Context?) {
        // Takes the first enabled empty seat in index order; it requests at most one seat and does
        // nothing if none is free.
        if (isSelfOnMic) return // 已经在麦上则不处理

        val micList = state.micList

        for (i in micList.indices) {
            // 寻找一个空座位
            val micInfo = micList[i]
            if (micInfo.userInfo != null || !micInfo.isEnable) continue
            write(2, "PartySession", "take mic on $i")
            this.takeMic(context, i, false)
            break
        }
    }

    /** Whether this app may record audio, which taking a mic needs. */
    fun hasRecordPermission(): Boolean = androidx.core.content.ContextCompat.checkSelfPermission(
        com.blankj.utilcode.util.Utils.getApp(), android.Manifest.permission.RECORD_AUDIO
    ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /** takeMic with a plain callback, run once the request is answered, either way. */
    fun takeMic(context: Context?, index: Int, test: Boolean, onDone: () -> Unit) =
        takeMic(context, index, test, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) = onDone()
            override fun onFailure(errorInfo: ErrorInfo?) = onDone()
        })

    /**
     * 上麦
     */
    fun takeMic(context: Context?, index: Int, test: Boolean = false, callback: ResultCallback<Void>? = null) {
        // When already on a seat, with no context, with no connected network or while a request is
        // pending, this returns without calling the callback.
        if (isSelfOnMic || context == null) return

        val connectivityManager =
            com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected()) return

        if (joining) return
        joining = true

        // The dialog cannot be cancelled, so it stays until one of the listener paths dismisses
        // it.
        val dialog = LoadingDialogFragment.Launcher.showLoadingDialog(context)
        dialog.setCancelable(false)

        val listener: ResultListener<Void?> =
            object : ResultListener<Void?> {
                override fun onFailure(
                    code: Int,
                    reason: String
                ) {
                    ToastUtils.showText(context, reason)
                    dialog.dismissAllowingStateLoss()
                    joining = false

                    callback?.onFailure(
                        ErrorInfo(
                            code,
                            reason
                        )
                    )
                }

                override fun onSuccess() {
                    // The voice role switches to broadcaster before the join status is sent.
                    this@PartySession.rtc.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER)

                    // 本地变更
                    PartyMessageHelper.sendJoinStatus(LoginModel.currentUser, true)

                    dialog.dismissAllowingStateLoss()
                    joining = false

                    callback?.onSuccess(null)
                }
            }

        val virtualUid = LoginModel.currentUser.virtual_uid
        // The current user's seat index, found through micController.session, is sent as the
        // source seat of the change.
        val virtualUidMicIndex = this.micController.session.indexOfUser(virtualUid)
        this.micController.changeMic(
            index,
            io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER,
            virtualUidMicIndex,
            test,
            listener
        )
    }

    /**
     * 换麦位
     */
    fun joinMic(
        context: Context?,
        index: Int,
        test: Boolean,
        result: Function2<Int, Int, Any?>?
    ) {
        // Works only when the user already holds a seat; on success result gets the old and new
        // index, e.g. moving from seat 2 to seat 5 calls result(2, 5).
        val cIndex = indexOfUser(LoginModel.currentUser.virtual_uid)
        if (cIndex != -1) {
            // A target of -1 or a pending request is ignored, with no callback.
            if (index == -1 || joining) return
            joining = true

            val dialog = LoadingDialogFragment.Launcher.showLoadingDialog(context!!)
            dialog.setCancelable(false)

            val listener: ResultListener<Void?> =
                object : ResultListener<Void?> {
                    override fun onFailure(code: Int, reason: String) {
                        ToastUtils.showText(context, reason)
                        dialog.dismiss()
                        joining = false
                    }

                    override fun onSuccess() {
                        // 切换为主播角色
                        if (rtc.clientRole != io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER) {
                            rtc.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER)
                        }

                        dialog.dismiss()
                        joining = false

                        result?.invoke(cIndex, index)
                    }
                }

            // 向服务器请求换麦
            val virtualUid = LoginModel.currentUser.virtual_uid
            val virtualUidMicIndex = this.micController.session.indexOfUser(virtualUid)
            this.micController.changeMic(
                index, io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, virtualUidMicIndex, test,
                listener
            )
        }
    }

    /**
     * 邀请用户上麦
     *
     * @param virtualUid   用户id
     * @param info        更换麦位，可以为空
     */
    fun inviteToMic(
        context: Context?,
        virtualUid: String,
        info: ReplaceMicInfo?,
        complete: CompleteCallback
    ) {
        // Checks run in this order: already invited without a target seat, seats full, user
        // blocked, invite rate; each one ends with complete(-1) and no request.
        if (isInviteRecorded(-1, virtualUid)) {
            complete.onComplete(-1)
            return
        }

        // The limit is the larger of 10 and the seat count; e.g. with 15 seats, 15 occupied seats
        // block the invite.
        if (getOccupiedMics().size >= max(10, state.micList.size)) {
            // 上麦用户达到最大数量
            ToastUtils.showTextRes(ActivityHolder.getCurrentBaseActivity(), R.string.party_full)
            complete.onComplete(-1)
            return
        }

        if (state.blocked.contains(virtualUid)) {
            ToastUtils.showTextRes(ActivityHolder.getCurrentBaseActivity(), R.string.party_member_already_leave)

            complete.onComplete(-1)
            return
        }

        // 频控
        val cache = ProfileCache.instance
        // The stored count for this uid is compared with 3; at 3 or more the invite is refused and
        // a RemoveEntryRunnable for the uid is posted after 20 minutes (1 200 000 ms).
        val count = cache.userInfoMap[virtualUid]
        val limit = 3
        if (count != null && count >= limit) {
            ToastUtils.showTextRes(ActivityHolder.getCurrentBaseActivity(), R.string.party_invite_over_rate)

            val pendingMap = cache.pendingMap
            // pendingMap keeps a second refusal from posting another task for the same uid.
            if (!pendingMap.containsKey(virtualUid)) {
                val task = RemoveEntryRunnable(cache, virtualUid)
                pendingMap[virtualUid] = task
                cache.mainHandler.postDelayed(task, (1000 * 60 * 20).toLong())
            }

            complete.onComplete(-1)
            return
        }

        val dialog = LoadingDialogFragment.Launcher.showLoadingDialog(context!!)
        val listener =
            MicInviteCallback(dialog, complete, this, virtualUid, info, context)
        // The request carries the room id and the invited uid; its result reaches
        // MicInviteCallback through the success and failure wrappers.
        val map = HashMap<String, String>()
        map["party_id"] = micController.room.id
        map["other_id"] = virtualUid
        val successCallback = SuccessCallback(listener)
        val failureCallback = FailureCallback(listener)
        launchOnMainWithError({ inviteToMicNewLambda(map) }, ActionCallbackAdapter(successCallback), failureCallback)
    }

    /**
     * False when no invite set exists yet for that index.
     */
    fun isInviteRecorded(index: Int, virtualUid: String): Boolean {
        val set = inviteRecords.get(index)
        return set != null && set.contains(virtualUid)
    }

    // endregion
    class MicInviteCallback(
        private val dialog: LoadingDialogFragment,
        private val callback: CompleteCallback,
        private val session: PartySession,
        private val targetId: String,
        private val info: ReplaceMicInfo?,
        private val context: Context
    ) : ResultListener<Void?> {
        override fun onFailure(code: Int, reason: String?) {
            ToastUtils.showText(context, reason)
            dialog.dismissAllowingStateLoss()
            callback.onComplete(code)
        }

        override fun onSuccess() {
            ImageUrlUtils.showMessage(
                "On mic invitation sent successfully",
                R.mipmap.toast_success_icon,
                6
            )

            dialog.dismissAllowingStateLoss()
            callback.onComplete(0)

            // 成功后记录在邀请项
            val partySession = session
            // Invites without a replacement seat are recorded under -1, the key inviteToMic checks
            // first.
            val index = if (info != null) info.index else -1

            val records = partySession.inviteRecords

            var set = records.get(index)
            if (set == null) {
                set = HashSet()
                records.put(index, set)
            }

            set.add(targetId)

            // 发送点对点消息
            val message = VoiceEngineHolder.getInstance().getRtmClient()
                .createMessage("party_chat_invite_member")
            // The peer message carries the sender's nickname and the replacement info as JSON, or
            // an empty string when there is none.
            val text: HashMap<String?, Any?>? = HashMap<String?, Any?>()
            text!!.put("from", LoginModel.currentUser.virtual_user_info.nickname)
            text.put("replace", if (this.info != null) JsonUtils.toJson(this.info) else "")
            PartyMessageHelper.sendPeerMessage(this.targetId, message, text)
        }
    }

    interface MemberActionCallback {
        fun onSuccess()
        fun onFail(code: Int, error: String?)
    }

    /**
     * Registered in listeners; of these calls, addMessage makes onChatMessages.
     */
    interface SessionListener {
        fun onChatMessages(message: List<ChatMessage>)

        fun onMemberEnter(model: MemberEnterModel)

        fun onRoomUpdated(room: EvbeRo)

        fun onUserInfoUpdated(info: UserInfo)

        // 房间升级了
        fun onMemberLevelUp(info: MemberLevelUpgradeInfo)

        fun onPartyLevelChanged(old: PartyLevelInfo, upgrade: PartyLevelInfo)

        fun onEvent(e: AnimEvent)

        /** The same call as onEvent, under the name the animation events use. */
        fun onAnimEvent(e: AnimEvent) = onEvent(e)

        fun onInGroupChanged(enabled: Boolean)
    }

    /**
     * Receives -1 when inviteToMic refuses an invite locally, 0 on success and the server code on
     * failure.
     */
    interface CompleteCallback {
        fun onComplete(index: Int)
    }

    /**
     * A user who holds no seat is kicked by message; a seated user is removed from that seat
     * through micController, and the result goes to BanUsersCallback.
     */
    fun removeUser(userInfo: UserInfo, callback: Function1<Any?, Any?>?, isAdmin: Boolean) {
        val index = indexOfUser(userInfo.virtual_uid)
        if (index < 0) {
            PartyMessageHelper.sendKickMember(userInfo, isAdmin)
        } else {
            micController.removeFromMic(index, false, BanUsersCallback(userInfo, callback, isAdmin))
        }
    }

    // 根据uid获取麦位置
    fun indexOfUser(uid: String?): Int {
        val micList = state.micList
        val size = micList.size

        for (index in 0..<size) {
            val micStatus = micList.get(index)
            if ((micStatus != null) && (micStatus.userInfo != null) &&
                android.text.TextUtils.equals(uid, micStatus.userInfo.virtual_uid)
            ) {
                return index
            }
        }
        return -1
    }
}
