/*
 * Finishes a party join once the session reports its result. On failure it dismisses the loading
 * dialog, releases the current session and shows the error. On success it dismisses the dialog,
 * broadcasts the user's profile over RTM, and announces a friend who is already in the room's user
 * list. It then runs onJoined and updates tab, red-point and attribution state. Along the way it
 * reads fromValue and lockValue from PartyChatManager and resets both.
 */
package party.chat

import android.text.TextUtils
import analytics2.AnalyticsManager
import app.base.third.LoadingDialogFragment
import app.party.PartyChatManager
import app.party.PartySession
import app.party.RoomListRedHelper
import app.party.VoiceEngineHolder
import app.party.chat.SystemMessageSender
import app.tabconfig.MainTabConfigManager
import app.ui2.ImageUrlUtils
import app.util3.AppUtils
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.util3.logMessage
import app.util3.write
import com.appsflyer.AppsFlyerLib
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo

internal class JoinPartyCallback(
    private val loadingDialog: LoadingDialogFragment,
    private val room: EvbeRo,
    private val session: PartySession,
    private val onJoined: RoomEnterSuccessAction
) : PartySession.MemberActionCallback {
    private val mode: Int = 0

    override fun onFail(code: Int, errorMessage: String?) {
        // Releases whichever session is current in the manager, not the session passed to the
        // constructor.
        loadingDialog.dismissAllowingStateLoss()
        PartyChatManager.getInstance().releaseSession(PartyChatManager.getInstance().session, 4)
        errorMessage?.let { ImageUrlUtils.showMessage(it) }
        logMessage("PartyChatInterceptor", "joinEvbeRo ==> code: $code , msg: $errorMessage")
    }

    override fun onSuccess() {
        loadingDialog.dismissAllowingStateLoss()
        // If no session is current, nothing else runs, including onJoined, so the held route is
        // never resumed.
        if (PartyChatManager.getInstance().session == null) {
            return
        }
        if (mode != 1) {
            val partySession = PartyChatManager.getInstance().session
            if (partySession != null) {
                val state = partySession.state
                if (state != null) {
                    // The profile message carries the user's info JSON, avatar and name, plus the
                    // from and lock values. Each of those two values is reset to "0" right after
                    // it is read, so it applies to one join only.
                    val message = VoiceEngineHolder.getInstance().rtmClient.createMessage("party_chat_send_profile")
                    val value = HashMap<String, Any?>()
                    value["info"] = JsonUtils.toJson2(state.userInfo.getVirtualLite())
                    state.userInfo?.let {
                        value["avatar"] = it.avatar
                        value["name"] = state.userInfo.nickname
                    }
                    value["enterFromMatch"] = PartyChatManager.getInstance().fromValue
                    PartyChatManager.getInstance().fromValue = "0"
                    value["enterFromHot"] = PartyChatManager.getInstance().lockValue
                    PartyChatManager.getInstance().lockValue = "0"
                    state.sendRtmMessage(message, value, true)
                }
            }
        }
        val friendInfo: UserInfo? = room.friend_info
        if (friendInfo != null) {
            // The friend is announced only when found in the session (index >= 0). The text shows
            // a 1-based position, so index 0 reads as 1, and the wording depends on the friend's
            // gender.
            val index: Int = session.indexOfUser(friendInfo.virtual_uid)
            if (index >= 0) {
                val msgId: Int = if (friendInfo.isGirl) R.string.party_friend_on_mic_tip_girl else R.string.party_friend_on_mic_tip_boy
                val content: String = SystemMessageSender.getStringRes(msgId, friendInfo.nicknameVirtualShow, index + 1)
                SystemMessageSender.sendSystemMessage(content, "party_step_on", friendInfo, null)
            }
        }
        // onJoined resumes the routed request and tracks success; it runs only after the messages
        // above are sent.
        onJoined()
        LoginModel.currentUser.wearing_suit = room.wearing_suit

        // When the tab config is off, the enter is logged and RoomListRedHelper is marked in-room
        // and registered. Its showRedPoint is then called with "cold_start" and false.
        if (!MainTabConfigManager.enabled) {
            val parts = arrayOf("recordUserEnterParty")
            val builder = StringBuilder()
            val part = parts[0]
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(logText)) {
                write(2, "RoomListRedHelper", logText)
            }
            RoomListRedHelper.inEvbeRo = true
            RoomListRedHelper.register()
            RoomListRedHelper.showRedPoint("cold_start", false)
        }

        val isNewMainBar: Boolean = MainTabConfigManager.enabled
        // The RTC scene flag is set and the tabs are refreshed whether or not the tab config is
        // enabled.
        MainTabConfigManager.isInRtcScene = true
        MainTabConfigManager.refreshTabState()
        // Attribution runs only when a registration time above zero is stored. 604800000 ms is 7
        // days and 86400000 ms is 1 day. A user registered 2 days ago logs af_enter_party and
        // af_enter_party_7; one registered 10 hours ago logs all three events.
        val dateStamp: Long = MmkvStore.getUserLong("REGISTER_DATE_KEY")
        if (dateStamp > 0) {
            val data: HashMap<String, Any> = HashMap()
            val distinctId: String = AnalyticsManager.getInstance().sdk.getDistinctId()
            data.put("af_customer_user_id", distinctId)
            data.put("ta_account_id", LoginModel.currentUser.user_id)
            AppUtils.logEvent("af_enter_party")
            AppsFlyerLib.getInstance().logEvent(OfoApp.getApp(), "af_enter_party", data)

            val time: Long = System.currentTimeMillis() - dateStamp
            if (time < 604800000) {
                AppUtils.logEvent("af_enter_party_7")
                AppsFlyerLib.getInstance().logEvent(OfoApp.getApp(), "af_enter_party_7", data)
            }
            if (time < 86400000) {
                AppUtils.logEvent("af_enter_party_1")
                AppsFlyerLib.getInstance().logEvent(OfoApp.getApp(), "af_enter_party_1", data)
            }
        }
    }
}
