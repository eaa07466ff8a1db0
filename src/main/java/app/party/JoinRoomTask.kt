/*
 * Applies the result code of a room join for the session. It first closes the tracing span, if
 * there is one, recording the code and an OK or ERROR status. On code 0 it refreshes the mic list,
 * reports success, schedules the heartbeat and posts guide-follow delay events chosen by activity
 * level. It then starts the level check, a music controller, the virtual channel join and gift
 * preloading. Any other code is passed to the callback as a failure.
 */
package app.party

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import android.text.TextUtils
import android.util.Log
import app.config3.AppConfigProvider
import app.util3.LogHelper as LogPrinter
import app.network.launchInScope
import app.party.playlist.MusicController
import com.sylabex.config.PartyGuideFollowConfig
import com.sylabex.party.entity.EvbeRo
import party.gift.anim.DelayAnimEvent
import party.gift2.preloadEntry
import party.gift2.GiftLoadHelper as GiftPreloader

class JoinRoomTask(private val resultCode: Int, private val callback: PartySession.MemberActionCallback, private val owner: PartySession, private val tracker: io.opentelemetry.api.trace.Span?) : Runnable {
    override fun run() {
        System.currentTimeMillis()
        // The span ends here whether or not the join succeeded, so it must not be used after this
        // task runs.
        if (tracker != null) {
            tracker.setAttribute("code", resultCode.toString())
            tracker.setStatus(if (resultCode == 0) io.opentelemetry.api.trace.StatusCode.OK else io.opentelemetry.api.trace.StatusCode.ERROR)
            tracker.end()
        }
        if (resultCode == 0) {
            val evbeRo: EvbeRo = owner.room
            owner.updateMicList(EvbeRo.toMicStatusMap(evbeRo.mic_info), 0L)
            callback.onSuccess()
            // After a successful join, the session's heartbeat task is first posted 30 seconds
            // later.
            owner.handler.postDelayed(owner.heartbeatTask, 30000L)
            var partyGuideFollowConfig: PartyGuideFollowConfig? = null
            // Levels 1 to 5 each pick their own sub-config. Any other level, or a missing config,
            // leaves this null, and then no guide events are posted.
            when (evbeRo.user_active_level) {
                1 -> {
                    partyGuideFollowConfig = AppConfigProvider.enterRoomPartyGuideFollowConfig?.new_active_level_config
                }
                2 -> {
                    partyGuideFollowConfig = AppConfigProvider.enterRoomPartyGuideFollowConfig?.no_active_level_config
                }
                3 -> {
                    partyGuideFollowConfig = AppConfigProvider.enterRoomPartyGuideFollowConfig?.high_active_level_config
                }
                4 -> {
                    partyGuideFollowConfig = AppConfigProvider.enterRoomPartyGuideFollowConfig?.mid_active_level_config
                }
                5 -> {
                    partyGuideFollowConfig = AppConfigProvider.enterRoomPartyGuideFollowConfig?.low_active_level_config
                }
            }
            if (partyGuideFollowConfig != null) {
                val message = "registerGuideFollowEvents: " + partyGuideFollowConfig.first_show + " " + partyGuideFollowConfig.second_show
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val logText = builder.toString()
                if (!TextUtils.isEmpty("PartySession") && !TextUtils.isEmpty(logText)) {
                    LogPrinter.print(Log.VERBOSE, "PartySession", logText)
                }
                // The show values are seconds: a first_show of 5 becomes a 5000 ms delay event.
                owner.messenger.post(DelayAnimEvent(partyGuideFollowConfig.first_show * 1000L))
                owner.messenger.post(DelayAnimEvent(partyGuideFollowConfig.second_show * 1000L))
            }
            launchInScope(GlobalScope, MineLevelCheckCoroutine(1, null), CharismaLevelUpReporter, null)
            owner.timer = MusicController()
            // The virtual channel join runs only while the listener's static joined flag is false,
            // and network errors go to the retry callback.
            if (!RtmMessageListener.joined) {
                launchInScope(GlobalScope, VirtualChannelSyncCoroutine(1, null), JoinVirtualChannel, NetErrorRetryCallback)
            }
            GiftPreloader.lazyLoadOverride = true
            GlobalScope.launch { preloadEntry(this) }
        } else {
            callback.onFail(resultCode, "Join Error -> " + resultCode)
        }
    }
}
