package app.floating

import callbacks.MapEntryHandler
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
 * The branches of TaskRunner that are library code R8 merged into it: Vungle ads executor,
 * presenter and util internals (kinds 1, 2, 3, 5, 6) and the RongCloud IM notification manager
 * (the last branch). Also the unreached app kinds 4 (WebViewCallback) and 7 (ClientMetrics):
 * no file constructs them and their targets stand nowhere. They compile against no served
 * library's public API, so this file stays out of the build (named in the README).
 */
class TaskRunnerLibrary(private val target: Any, private val tag: Int) : Runnable{
    override fun run() {
        when(tag){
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
