package app.floating

import app.match.MatchModel
import callbacks.MapEntryHandler
import com.sylabex.app.R
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.third.floatingview.MatchFloatingView
import com.vungle.ads.l0_2
import com.vungle.ads.m_2
import com.vungle.ads.t_2
import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.presenter.e_2
import com.vungle.ads.internal.util.a_2
import entries.MapEntryConsumer
import io.rong.imkit.notification.RongNotificationManager
import metrics.ClientMetrics
import webview.listener.WebViewCallback

/**
 * Runs one action chosen by tag; target must be the type cast for that tag, or the cast throws.
 * Any unlisted tag goes to the last branch.
 */
class TaskRunner(private val target: Any, private val tag: Int) : Runnable{
    override fun run() {
        when(tag){
            0 -> (target as MatchFloatingView).run {
                val startResult: StartMatchResult? = MatchModel.startResult
                // Without a match result the floating view is removed and the one-second loop
                // stops.
                if (startResult == null){
                        FloatingViewManager.getInstance().detachFloating()
                    return
                }
                // Only type "voice" gets the voice icon; any other type gets the instant chat
                // icon.
                binding.ivMatchType.setImageResource( if (startResult.type== "voice") R.mipmap.match_voice_icon else R.mipmap.match_instant_chat_icon)
                // Reposts every 1000 ms while a result exists.
                mainHandler.postDelayed(runnable,1000)
            }
            1 -> m_2.b(target as f_2)
            2 -> t_2.a.f(target as t_2)
            3 -> l0_2.b.b(target as l0_2)
            4 -> WebViewCallback.runCallback(target as WebViewCallback)
            5 -> e_2.f(target as e_2)
            6 -> a_2.a(target as a_2)
            7 -> (target as ClientMetrics).run {
                primaryEntries.forEach(MapEntryConsumer(this, 3))
                secondaryEntries.forEach(MapEntryHandler(this, 2))
            }
            else -> RongNotificationManager.a(target as RongNotificationManager)
        }
    }
}
