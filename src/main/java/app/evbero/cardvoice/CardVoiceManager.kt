/*
 * Holds the voice engine and event listener for one attached room card, and renews its token. The
 * attach job builds a manager, creates its engine with eventHandler and joins the channel. Engine
 * callbacks are posted to the main thread as events carrying this manager, and both token
 * callbacks call refreshToken. The helper's leaveChannel later leaves, unregisters eventHandler
 * and nulls engine, which every method here checks before use.
 */
package app.evbero.cardvoice

import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.DeferredPairTask
import party.chat.getToken
import com.litatom.libguard.LibGuard
import com.sylabex.party.entity.MemberInfo
import com.sylabex.party.entity.EvbeRo
import app.core2.ThreadUtils
import events.MicStatusEvent
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.UserInfo
import app.util3.write

/**
 * Voice state for one party room card. attachRoomCard creates the engine, and
 * EvbeRoCardHelper.leaveChannel clears it.
 */
class CardVoiceManager(val evbeRo: EvbeRo) {

    /**
     * Null until the attach job creates it, and null again after leaveChannel or if creation
     * threw; the shown callers use safe calls or a null check.
     */
    var engine: RtcEngine? = null

    val members = SparseArray<MemberInfo>()

    inner class VoiceEventHandler : IRtcEngineEventHandler() {

        override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {
            super.onUserInfoUpdated(uid, userInfo)
            log("onUserInfoUpdated, micStatus: $uid")
            ThreadUtils.dispatcher.runOnMainThread(MicStatusEvent(uid, userInfo, this@CardVoiceManager, 2))
        }

        override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            // Volume reports arrive at the interval the attach job passes to
            // enableAudioVolumeIndication, one second there, and are forwarded with the speakers
            // array.
            ThreadUtils.dispatcher.runOnMainThread(DeferredPairTask(27, speakers, this@CardVoiceManager))
        }

        override fun onRequestToken() {
            super.onRequestToken()
            EvbeRoCardHelper.log("onRequestToken")
            refreshToken()
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            EvbeRoCardHelper.log("onTokenPrivilegeWillExpire")
            refreshToken()
        }

    }

    val eventHandler = VoiceEventHandler()

    /**
     * Fetches a fresh token for this room's id and renews it on the engine. The engine is read
     * when the reply arrives, so a null reply, or a reply after leaveChannel nulled engine, renews
     * nothing.
     */
    fun refreshToken() {
        val data = hashMapOf(
            "party_id" to evbeRo.id
        )
        getToken(data) {
            val rtcEngine = engine
            if (rtcEngine != null && it != null) {
                rtcEngine.renewToken(LibGuard.b().a(it.rtc_token))
            }
        }
    }

    // Joins the non-empty parts and writes them to the log under this manager's tag.
    private fun log(vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("CardVoiceManager") && !TextUtils.isEmpty(text)) {
            write(2, "CardVoiceManager", text)
        }
    }

}
