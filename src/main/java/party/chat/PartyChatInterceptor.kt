/*
 * Intercepts routes into a party room and decides whether the room can open at once or must first
 * be entered on the server. matches reads the room id, source and recommendation values, then does
 * one of four things: stops (no room, or a match running), lets an already-held room open, quits
 * the current room and re-enters, or enters fresh. enterRoom posts the request, builds a new
 * PartySession from the reply, joins RTC and logs in to RTM. JoinPartyCallback and
 * EnterRoomErrorHandler finish the two outcomes, and RoomEnterSuccessAction resumes the held
 * route.
 */
package party.chat

import com.blankj.utilcode.util.ActivityUtils
import android.text.TextUtils
import android.util.Base64
import app.base.third.LoadingDialogFragment
import app.config3.ConfigCache
import app.input.SendNumCache
import app.interceptor.RequestMatcher
import app.match.MatchModel
import app.network.launchInScope
import app.party.PartyChatManager
import app.party.PartySession
import app.party.VoiceEngineHolder
import app.trace.Tracing
import app.ui2.ImageUrlUtils
import app.util3.logLines
import app.util3.logValue
import app.util3.write
import com.applovin.impl.RoomJoinResultListener
import com.litatom.libguard.LibGuard
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AgoraProfileConfig
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.EvbeRo
import io.agora.rtc.Constants
import kotlinx.coroutines.GlobalScope
import party.cache.RoomCache
import party.chat2.RtmLoginCallback
import com.didi.drouter.router.Request as RouteRequest
import router.RouterParams
import analytics.GAEvent

/**
 * Description: 进入群聊的方式:
 * 检查当前party资源是否有
 * - 有的
 * - - 匹配上的就进去
 * - - 不匹配的就先退出,然后再进
 * - 没有加载
 * - - 先加载出来,匹配再进
 */
class PartyChatInterceptor : RequestMatcher {

    companion object {
        /**
         * Shared flag. It is set true once the server accepts an enter, and set false when the
         * room opens directly or when EnterRoomErrorHandler runs.
         */
        @JvmField
        var entering = false
    }

    /**
     * Returns false only when the current session already holds the requested room. Every other
     * path returns true after showing a message, logging, or starting an enter.
     */
    override fun matches(request: RouteRequest): Boolean {
        val value = request.extra.getSerializable("data")
        val roomInfo = if (value is EvbeRo) value else null
        // The room id comes from the "id" extra, else from the passed EvbeRo, else it is empty. An
        // empty id with no EvbeRo is rejected below.
        val roomId = request.extra.getString("id") ?: roomInfo?.id ?: ""

        // The "lock" parameter is the value that enterRoomCoroutine sends as "pwd".
        val pos = RouterParams.getRequestParam(request, "lock")
        val from2 = request.uri.getQueryParameter("from")?.toInt()
        // A "from" query on the URI wins over the "from" extra: with ?from=10 the value is 10.
        // Without the query, takeIf keeps the extra's int, which is 0 when absent because
        // Bundle.getInt defaults to 0.
        val from = request.extra.getInt("from").takeIf { from2 == null } ?: from2

        var fromParam = RouterParams.getRequestParam(request, "fromParam")
        val clickAvatarType = RouterParams.getRequestParam(request, "clickAvatarType")
        val tab = RouterParams.getRequestParam(request, "tab")
        val recSource = RouterParams.getRequestParam(request, "rec_source")
        val tags = request.extra.getIntegerArrayList("filter_tags")
        val friendUid = RouterParams.getRequestParam(request, "friend_uid")
        val recTag = RouterParams.getRequestParam(request, "rec_tag")
        val recSourceParam = RouterParams.getRequestParam(request, "rec_source")

        // rec_source is always sent, even when empty. The optional keys are added only when
        // non-empty, and this map later overrides the fixed request keys.
        val enterPartyMap = hashMapOf<String, Any>("rec_source" to recSource)
        if (tags != null) {
            enterPartyMap["filter_tags"] = tags
        }
        if (friendUid.isNotEmpty()) {
            enterPartyMap["friend_uid"] = friendUid
        }
        if (recTag.isNotEmpty()) {
            enterPartyMap["rec_tag"] = recTag
        }
        if (recSourceParam.isNotEmpty()) {
            enterPartyMap["rec_source"] = recSourceParam
        }

        // Nothing is entered here: the message goes to the log and the request is reported as
        // handled.
        if (roomId.isEmpty() && roomInfo == null) {
            val parts = arrayOf("must provide roomId or roomInfo")
            val builder = StringBuilder()
            val part = parts[0]
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
            val message = builder.toString()
            if (!TextUtils.isEmpty("PartyChatInterceptor") && !TextUtils.isEmpty(message)) {
                write(2, "PartyChatInterceptor", message)
            }
            return true
        }

        val match = MatchModel.listeners
        // A non-null match start result blocks any enter and shows a toast.
        if (MatchModel.startResult != null) {
            ImageUrlUtils.showMessage("Currently in Matching")
            return true
        }

        // Requests with from 10 and no explicit source are reported as "party_list".
        if (fromParam.isEmpty() && from == 10) {
            fromParam = "party_list"
        }
        logLines("PartyChatInterceptor", arrayOf("from: $from , fromParam: $fromParam"), 2)
        val session = PartyChatManager.getInstance().session
        if (session == null) {
            logLines("PartyChatInterceptor", arrayOf("start enter room:$roomId"), 2)
            enterRoom(roomId, fromParam, request, roomInfo, pos, tab, enterPartyMap)
            return true
        }
        val roomInSession = session.room
        // Rooms are switched when the ids differ and the passed room is absent or not equal to the
        // session's room. For example, in room A, a route to B without data quits A with source
        // change_room, releases the session, then enters B.
        if (roomInSession.id != roomId && (roomInfo == null || roomInfo != roomInSession)) {
            quitParty(roomInSession.id, "change_room", NoOpAction.EMPTY, NoopErrorHandler)
            PartyChatManager.getInstance().releaseSession(session, 1)

            enterRoom(roomId, fromParam, request, roomInfo, pos, tab, enterPartyMap)
            return true
        }
        logLines("PartyChatInterceptor", arrayOf("open party room"), 2)
        // Same room: the flag is cleared and the route continues to the open room.
        entering = false
        return false
    }

    fun enterRoom(
        roomId: String,
        fromParam: String,
        request: RouteRequest,
        roomInfo: EvbeRo?,
        pos: String,
        tab: String,
        enterPartyMap: HashMap<String, Any>,
    ) {
        // With no top activity nothing happens: no loading indicator, no request and no callback.
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            if (activity is BaseActivity) {
                activity.showLoading()
            }
            GAEvent("party_room").apply {
                putString("action", "enter_party_room")
                putString("type", "enter_party_room")
            }.track2()
            // GlobalScope is not tied to the calling screen's lifecycle. The third argument
            // handles the returned room, and EnterRoomErrorHandler receives failures.
            launchInScope(
                GlobalScope,
                {
                    enterRoomCoroutine(roomId, fromParam, pos, tab, enterPartyMap)
                },
                { room: EvbeRo ->
                    GAEvent("party_room").apply {
                        putString("action", "enter_party_room")
                        putString("type", "get_room_info_success_from_server")
                    }.track2()
                    entering = true
                    val onJoined = RoomEnterSuccessAction(request)
                    // This non-cancelable dialog stays up until JoinPartyCallback dismisses it.
                    // The activity's own loading indicator is hidden at the end of this block.
                    val loadingDialog = LoadingDialogFragment.show(activity)
                    loadingDialog.isCancelable = false
                    val manager = PartyChatManager.getInstance()
                    // The old session is destroyed and the room cache reset before the new
                    // PartySession becomes current, so later reads of manager.session see the new
                    // room.
                    manager.session?.destroy()
                    RoomCache.reset()
                    manager.session = PartySession(room)
                    val newSession = PartyChatManager.getInstance().session
                    if (newSession != null) {
                        // The callback travels inside the RTM join listener built below, and its
                        // onJoined later resumes the held route.
                        val callback = JoinPartyCallback(loadingDialog, room, newSession, onJoined)
                        val voiceManager = newSession.voiceManager
                        val sessionRoom = newSession.room
                        // Join the RTC voice channel unless this session is already in it
                        if (!voiceManager.inChannel) {
                            // When engine is null, the shared RTC engine is assigned and given
                            // this manager's handler and volume indication before the channel
                            // settings below.
                            if (voiceManager.engine == null) {
                                voiceManager.rtcEngine = VoiceEngineHolder.getInstance().rtcEngine
                                voiceManager.rtcEngine.addHandler(voiceManager.rtcHandler)
                                voiceManager.rtcEngine.enableAudioVolumeIndication(1000, 3, false)
                            }
                            voiceManager.rtcEngine.setChannelProfile(1)
                            // Audio settings come from the cached "agoraAudioProfileConfig",
                            // falling back to a default AgoraProfileConfig. Each listed param is
                            // applied as given, and agoraAudioProfile 1 selects the
                            // speech-standard, game-streaming profile.
                            val config = ConfigCache.getConfig(
                                AgoraProfileConfig::class.java,
                                "agoraAudioProfileConfig"
                            ) ?: AgoraProfileConfig()
                            val params = config.params
                            if (params != null) {
                                for (param in params) {
                                    voiceManager.rtcEngine.setParameters(param)
                                }
                            }
                            if (config.agoraAudioProfile == 1) {
                                voiceManager.rtcEngine.setAudioProfile(
                                    Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD),
                                    Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
                                )
                            }
                            voiceManager.rtcEngine.setClientRole(2)
                            // The account is the virtual uid followed by tab-separated fields. It
                            // is Base64-encoded before the join.
                            var account = "${LoginModel.currentUser.virtual_uid}\t0\t0\t0\t0\t1"
                            if (TextUtils.equals("https://prod.service.example/", "http://test.service.example/")
                                || "https://prod.service.example/".contains("test")
                                || TextUtils.equals("https://prod.service.example/", "http://formal.service.example/")
                                || "https://prod.service.example/".contains("formal")
                            ) {
                                account = "$account\thttps://prod.service.example/"
                            }
                            val encodedAccount = Base64.encodeToString(account.toByteArray(), 10)
                            logValue(
                                "VoiceManager",
                                "accountLen:${encodedAccount.length} account:$encodedAccount sourceLen:${account.length}"
                            )
                            // The channel name is the room id and the user account is the encoded
                            // string above.
                            val joinResult = voiceManager.rtcEngine.joinChannelWithUserAccount(
                                LibGuard.b().a(sessionRoom.rtc_token),
                                sessionRoom.id,
                                encodedAccount
                            )
                            logValue("VoiceManager", "join result:$joinResult")
                            SendNumCache.records.clear()
                            voiceManager.joinTrace = Tracing.start("")
                            // A non-zero join result goes to onJoinError, but the RTM login below
                            // still runs.
                            if (joinResult != 0) {
                                voiceManager.onJoinError(joinResult)
                            }
                        }
                        val trace = Tracing.start("")
                        // RTM login happens even when the voice channel was already joined.
                        // RtmLoginCallback holds the join listener, which in turn holds
                        // JoinPartyCallback.
                        val rtmTask = RoomJoinResultListener(newSession, trace, callback, 2)
                        val state = newSession.state
                        VoiceEngineHolder.getInstance().loginRtm(
                            sessionRoom.rtm_token,
                            RtmLoginCallback(state, sessionRoom, newSession, rtmTask)
                        )
                    }
                    // This hides only the activity's indicator shown before the request; the
                    // dialog above stays. It also runs when no new session was created.
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                },
                EnterRoomErrorHandler(activity, fromParam, roomId, enterPartyMap, roomInfo, pos)
            )
        }
    }
}
