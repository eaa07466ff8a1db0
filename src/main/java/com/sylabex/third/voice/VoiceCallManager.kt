/*
 * Keeps the state of a single voice or video call in one process-wide instance: the other user,
 * token and channel, state (0 idle, 1 calling, 2 connected) and the RTC room. startCall checks
 * that no call, party chat or match is running, then asks for microphone permission and hands the
 * rest to CallStartPermissionListener. joinRoom builds the RTC room and joins the channel.
 * sendCallCommand signals the peer through RongIM command messages, and insertCallMessage writes a
 * call record into the conversation. endCall writes the final record, posts CallEndEvent, releases
 * the room and resets every per-call field, so values needed for messages must be read before it
 * runs.
 */
package com.sylabex.third.voice

import com.blankj.utilcode.util.Utils
import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.appcompat.app.EventBuilders
import androidx.fragment.app.FragmentActivity

import app.callbacks.ActionDispatcher
import app.callbacks.CallbackDispatcher
import app.callbacks.MultiCallback

import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import com.sylabex.ofo.business.login.LoginModel

import app.floating.FloatingViewManager

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.IOSConfig
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessagePushConfig

import java.util.HashMap
import java.util.Locale

import app.match.MatchModel
import app.party.PartyChatManager
import tasks.TaskRunner
import app.dispatch2.ToastUtils
import analytics.GAEvent as EventHelper
import app.util3.JsonUtils

import voiceengine.CallEndEvent
import voiceengine.ConnectEvent
import voiceengine.RtcEngineMapper
import voiceengine.SetJoinCallbackTask
import voiceengine.SetJoinTimeCallbackTask
import voiceengine.SetJoinedCallbackTask

class VoiceCallManager {

    companion object {
        /**
         * Volatile so a thread outside the lock sees the fully built instance once it is
         * published.
         */
        @Volatile
        @JvmField
        var instance: VoiceCallManager? = null

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * creating an instance.
         */
        @JvmStatic
        fun getInstance() : VoiceCallManager{
            if(instance == null){
                synchronized(VoiceCallManager::class.java){
                    if(instance == null){
                        instance = VoiceCallManager();
                    }
                }
            }
            return instance!!;
        }

        @JvmField
        var cachedCallKey : String? = null;
    }

    // 1 表示视频通话
    @JvmField
    var mediaType = 0
    // 0 空闲，1 呼叫中，2 通话中
    @JvmField
    var callState = 0

    /**
     * Runs timeoutTask on the main thread; endCall removes any pending run.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
     var isInRoom: Boolean = false
    @JvmField
    var isRinging: Boolean = false

    var lastEventTime: Long = -1

    @JvmField
    var rtcProvider = "agora"

    @JvmField
    var targetId: String? = null //来电时，target即the caller；去电时，target即a callee
    /**
     * Passed as the sender when an incoming call record is inserted.
     */
    @JvmField
    var senderId: String? = null
    /**
     * Used as the uid for joinChannel and in analytics; joinRoom does nothing while it is empty.
     */
    @JvmField
    var otherUserId: String? = null
    @JvmField
    var avatar: String? = null
    @JvmField
    var nickname: String? = null


    /**
     * Wall-clock millis when the call connected; endCall and getCallDurationText subtract it from
     * the current time, and getCallDurationText treats 0 as not yet connected.
     */
    @JvmField
    var connectTime: Long = 0

    var rtcRoom: RtcEngineMapper? = null

    /**
     * Sent to the peer in the params of every command and passed to joinChannel.
     */
    @JvmField
    var token: String? = null
    @JvmField
    var channelName: String? = null

    /**
     * 0 means no call notification is recorded; cancelNotification resets it to 0 after
     * cancelling.
     */
    @JvmField
    var notificationId: Int = 0

    /**
     * GROUP with a target not starting with "love" makes commands use the virtual profile; endCall
     * resets it to PRIVATE, and sendCallCommand dereferences it with !!.
     */
    @JvmField
    var conversationType: Conversation.ConversationType? = Conversation.ConversationType.PRIVATE

    @JvmField
    var notificationIntent: Intent? = null

    /**
     * Chooses between the outgoing and incoming insert in insertCallMessage and whether endCall
     * tracks the end event.
     */
    @JvmField
    var isOutgoing: Boolean = false
    /** isOutgoing in the call form the floating view uses. */
    @JvmName("readOutgoing") fun isOutgoing(): Boolean = isOutgoing
    @JvmName("readCallState") fun getCallState(): Int = callState
    @JvmName("readTargetId") fun getTargetId(): String? = targetId
    /**
     * Sets the end event type to "own" or "other"; endCall clears it.
     */
    var isLocalHangup: Boolean = false

    /** The longest a connected call may run, in seconds; 0 means no limit. */
    @JvmField
    var maxCallDuration: Long = 0


    /**
     * Acts only while the state is 1 (calling), so it is a no-op once the call has connected or
     * ended. The event, the timeout command and the record are made before endCall because endCall
     * clears otherUserId and targetId.
     */
    @JvmField
    val timeoutTask = Runnable {
        if (callState == 1) {
            val event = EventBuilders.eventWith("call", "action", "time_out")
            event.put("other_user_id", otherUserId)
            event.track2()
            sendCallCommand(targetId, "ofo_call_timeout")
            insertCallMessage(0, targetId, "call_timeout")
            endCall()
            ToastUtils.show(Utils.getApp(), "The other part did not answer!")
        }
    }

    /**
     * Reads isOutgoing, otherUserId, avatar, nickname and senderId at call time, so it must run
     * before endCall clears them. An incoming record carries the other user's id, avatar and
     * nickname as JSON, so the record shows that user's profile.
     */
    fun insertCallMessage(duration: Int, targetId: String?, action: String?) {
        val msg = VoiceCallMessage()
        msg.action = action
        msg.passedSeconds = duration

        val conversationType = this.conversationType
        val callerId = otherUserId

        if (isOutgoing) {
            RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT, msg, System.currentTimeMillis(),SendMessageCallback(conversationType, callerId))
        } else {
            val userInfo: MutableMap<String, Any?> = HashMap()
            userInfo.put("user_id",otherUserId);

            userInfo.put("avatar",avatar);
            userInfo.put("nickname",nickname);
            msg.senderUserInfoStr = JsonUtils.toJson2(userInfo)
            RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderId, Message.ReceivedStatus(0), msg, System.currentTimeMillis(), null)
        }
    }

    fun cancelNotification() {
        // Does nothing below Android 12 (S) or when no notification id is recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || this.notificationId == 0) return
        val notificationManager = Utils.getApp().getSystemService("notification") as NotificationManager
        notificationManager.cancel(notificationId)
        this.notificationId = 0

        if(notificationIntent == null) return
        // The current time in millis, truncated to Int, becomes the id of the new notification.
        val requestCode = System.currentTimeMillis().toInt()
        com.blankj.utilcode.util.NotificationUtils.notify(requestCode, ActionDispatcher(this, 22) as Utils.Consumer<androidx.core.app.NotificationCompat.Builder>)
    }

    /**
     * The state is set to 0 before CallEndEvent is posted, so subscribers see the manager as idle.
     */
    fun endCall() {
        //如果状态是已连接，则说明是已接通挂断
        if (callState == 2) {
            // Integer division truncates: connected at 10:00:00.000 and ended at 10:01:05.400
            // gives 65400 ms, so a 65 second record.
            val duration = System.currentTimeMillis() - getInstance().connectTime
            insertCallMessage((duration / 1000).toInt(), targetId, "call_called")
            if (isOutgoing) {
                val builder = EventHelper.create("call", "action", "end", "type", if (isLocalHangup) "own" else "other")
                builder.put("other_user_id", otherUserId)
                builder.track2()
            }
        }
        callState = 0
        org.greenrobot.eventbus.EventBus.getDefault().post(CallEndEvent())

        cancelNotification()

        // Setting the room to null makes the next joinRoom build a fresh one.
        val room = rtcRoom
        room?.destroy()
        rtcRoom = null
        isLocalHangup = false
        isInRoom = false
        isRinging = false
        // These two writes go through the alias properties and reset isRinging and isInRoom again.
        speakerEnabled = false
        isMuted = false
        notificationIntent = null
        isOutgoing = false
        token = null
        otherUserId = null

        senderId = null
        avatar = null
        nickname = null
        targetId = null
        conversationType = Conversation.ConversationType.PRIVATE

        listener?.let { com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(it) }
        listener = null

        FloatingViewManager.getInstance().detachFloating()

        // Removing the task keeps a pending timeout from firing during a later call.
        mainHandler.removeCallbacks(timeoutTask)
    }

    /**
     * True only in state 0; startCall refuses to start otherwise.
     */
    fun isIdle() : Boolean{
        return callState == 0
    }

    /** isIdle() under the property form some click listeners read. */
    val isIdle: Boolean
        @JvmName("isIdleValue") get() = isIdle()

    /**
     * Builds params from the current user's display name and avatar plus token, channel and user
     * id, and sends them as the CmdMessage params JSON. Only "ofo_call" gets a push config, so
     * only the invitation raises a push; any state string not listed sends nothing. Sends pass
     * null callbacks, so results are not observed.
     */
    fun sendCallCommand(targetId: String?, state: String) {
        val title: String?
        val msg = CmdMessage()
        val params: MutableMap<String, Any?> = HashMap()
        // Same rule as source in startCall, except that here the target id is tested rather than
        // the caller id.
        if (conversationType == Conversation.ConversationType.GROUP && targetId != null && !targetId.startsWith("love")) {
            params.put("avatar", LoginModel.currentUser.virtual_user_info.avatar)
            params.put("name", LoginModel.currentUser.nicknameVirtualShow)
            title = LoginModel.currentUser.nicknameVirtualShow
        } else {
            params.put("avatar", LoginModel.currentUser.avatar);
            params.put("name", LoginModel.currentUser.getNicknameShow());
            title = LoginModel.currentUser.getNicknameShow()
        }
        params["token"] = token;
        params["channel_name"] = channelName;
        params["user_id"] = LoginModel.currentUser.user_id;
        msg.params = JsonUtils.toJson2(params)
        val pushContent: MutableMap<String, Any?> = HashMap()
        pushContent.put("type", "ofo_call");
        pushContent.put("gened_id", LoginModel.currentUser.gened_id);

        pushContent.put("conversationType", conversationType!!.name.lowercase(Locale.getDefault()));
        pushContent.put("senderUserId", LoginModel.currentUser.user_id);
        pushContent.put("action", "ofo_call");

        pushContent.put("sentTime" ,System.currentTimeMillis());
        pushContent.put("params" ,JsonUtils.toJson2(params));

        // Each action string is copied into msg.action and sent to targetId in the current
        // conversation type.
        when (state) {
            "ofo_call_receive" -> {
                msg.action = "ofo_call_receive"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, null)
            }
            "ofo_call" -> {
                msg.action = "ofo_call"
                val im = Message.obtain(targetId, conversationType, msg)
                val content = OfoApp.appContext.getString(R.string.voice_call_invitation);
                // The push data holds pushContent, so the push carries the sender, conversation
                // type, time and the same params.
                im.messagePushConfig = MessagePushConfig.Builder().setPushTitle(title)
                    .setPushContent(content).setPushData(JsonUtils.toJson2(pushContent))
                    .setForceShowDetailContent(true)
                    .setIOSConfig(IOSConfig(LoginModel.currentUser.user_id,  LoginModel.currentUser.user_id))
                     .setTemplateId("").build()


                RongIM.getInstance().sendMessage(im, null, null, null)
            }
            "ofo_call_cancel" -> {
                msg.action = "ofo_call_cancel"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, null)
            }
            "ofo_call_refuse" -> {
                msg.action = "ofo_call_refuse"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, null)
            }
            "ofo_call_timeout" -> {
                msg.action = "ofo_call_timeout"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, null)
            }
            "ofo_call_busy" -> {
                msg.action = "ofo_call_busy"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, null)
            }
            "ofo_call_stop" -> {
                msg.action = "ofo_call_stop"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, null)
            }
        }
    }


    /**
     * A toast explains each refusal: a call not idle, an open party chat session or a running
     * match. Otherwise the call continues in CallStartPermissionListener only after the
     * RECORD_AUDIO request, with source "virtual_im" for a GROUP call whose caller id does not
     * start with "love", else "im".
     */
    fun startCall(host: FragmentActivity, targetId: String?, callerId: String?, conversationType: Conversation.ConversationType?, avatar: String?, nickname: String?, cacheKey: String?) {

        if (!isIdle()) {
            ToastUtils.show(host, OfoApp.appContext.getString(R.string.currently_in_voice_call))
            return
        }

        if (PartyChatManager.getInstance().session != null) {
            ToastUtils.show(host, OfoApp.appContext.getString(R.string.currently_in_chat_room))
            return
        }

        if (MatchModel.startResult != null) {
            ToastUtils.show(host, "Currently in matching!")
            return
        }

        val source =
            if (conversationType == Conversation.ConversationType.GROUP && callerId != null && !callerId.startsWith("love")) "virtual_im" else "im";

        // 申请录音权限
        val permission = arrayOf(
            Manifest.permission.RECORD_AUDIO
        )
        val permissionHelper = com.blankj.utilcode.util.PermissionUtils.permission(*permission)
        permissionHelper.callback(CallStartPermissionListener(this,host, targetId, callerId,conversationType,avatar, nickname, cacheKey,source))
        permissionHelper.request()

    }

    /**
     * 发起通话/接听通话后所做的通话准备
     *
     */
    fun joinRoom() {
        // Precondition: state 1 (calling) and a non-empty otherUserId; otherwise it returns
        // without a room.
        if (callState != 1) return
        if (TextUtils.isEmpty(otherUserId)) return

        val room = RtcEngineMapper()
            rtcRoom = room
        // Join callbacks are registered through tasks given to TaskRunner.
        TaskRunner.execute(SetJoinCallbackTask(room, MultiCallback(this, 28)))
        TaskRunner.execute(SetJoinTimeCallbackTask(room, CallbackDispatcher(this, 26)))
        TaskRunner.execute(SetJoinedCallbackTask(room, com.applovin.impl.sdk.nativeAd.MultiEventListener(this, 22)))

        // mediaType 1 turns on video on the engine before the channel is joined.
        if (mediaType == 1) {
            val rtcRoom2 = rtcRoom
            if (rtcRoom2 is RtcEngineMapper) {
                rtcRoom2.engine.enableVideo()
            }
        }

        val res = room.joinChannel(otherUserId, token, channelName)
        // A nonzero result is a failure: show its code, tell the peer to stop and tear the call
        // down; zero posts ConnectEvent.
        if (res != 0) {
            ToastUtils.show(Utils.getApp(), "Join room fail[$res]")
            // joinRoom 失败，向对方发送挂断事件
            sendCallCommand(targetId, "ofo_call_stop")
            endCall()
            return
        }else{
            org.greenrobot.eventbus.EventBus.getDefault().post(ConnectEvent())
        }
    }

    /**
     * endCall unregisters it as an app status listener and clears it.
     */
    @JvmField
    var listener: StartCallOnActivityListener? = null

    /** The call's RTC room, under the names the call screens use. */
    val engine: RtcEngineMapper? get() = rtcRoom
    val callEngine: RtcEngineMapper? get() = rtcRoom

    /**
     * Set by the call screens when they switch the loudspeaker or the microphone: the same state
     * as isRinging (loudspeaker on) and isInRoom (microphone muted), which joinChannel applies.
     */
    var speakerEnabled: Boolean
        get() = isRinging
        set(value) { isRinging = value }
    var isMuted: Boolean
        get() = isInRoom
        set(value) { isInRoom = value }
    /**
     * Alias of isMuted, so it reads and writes isInRoom.
     */
    var micMuted: Boolean
        get() = isMuted
        set(value) { isMuted = value }

    val handler: Handler get() = mainHandler

    /** The call notification shows the other user's name and opens notificationIntent. */
    val notificationTitle: String? get() = nickname
    /**
     * Falls back to an empty Intent when none is set.
     */
    val contentIntent: Intent get() = notificationIntent ?: Intent()

    /** How long the connected call has run, as m:ss (00:00 before it connects). */
    fun getCallDurationText(): String {
        // Elapsed seconds only while connected with connectTime set, else 0; 125 seconds gives
        // "02:05", since minutes are zero-padded.
        val seconds = if (callState == 2 && connectTime > 0) (System.currentTimeMillis() - connectTime) / 1000 else 0L
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

}
