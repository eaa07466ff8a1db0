package androidx.activity

import com.vungle.ads.internal.b_2.a as `b_2$a`
import android.content.Context
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.room.t_2
import background.BackgroundExecutors
import click.ClickHandler
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1iSDK
import com.appsflyer.internal.AFg1fSDK
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.i8_2
import com.inmobi.media.q9
import com.inmobi.media.ub_2
import com.inmobi.media.y1_2
import com.sylabex.multiple.OfoBridge
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.party.view.PartyFuncContainerView
import com.sylabex.third.floatingview.VoiceCallFloatingView
import com.sylabex.third.voice.VoiceCallManager
import com.vungle.ads.internal.b_2.a as `b_2$a`
import app.party.avatar.EmojiAnimFragment
import guard.CrashGuard
import org.json.JSONObject
import com.didi.drouter.router.Request as RouteRequest
import shake.ShakeListener
import threads.SerialExecutor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Library-internal kinds of the R8 bin [l_2] (AndroidX, Compose, AppLovin, AppsFlyer, Firebase, InMobi,
 * Vungle internals) and the app kinds nothing in the tree starts (11, 13, 18, 19, 23, 24, 26, 27);
 * split off from it, stays out of the build.
 */
class l_2Library(@JvmField val c: Any?, @JvmField val b: Int) : Runnable {
    override fun run() {
        when (b) {
            0 -> n_2.a(c as n_2)
            1 -> {
                val view = c as AndroidComposeView
                view.w0 = false
                // Throws if no event is stored in q0. The check throws IllegalStateException with
                // the given message unless the stored event is a hover exit.
                val motionEvent = view.q0!!
                check(motionEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }
                view.K(motionEvent)
            }
            2 -> {
                val context = c as Context
                // A new executor is built on every run of this branch, just for this one task.
                SerialExecutor(
                    0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(),
                    "\u200bandroidx.profileinstaller.ProfileInstallerInitializer"
                ).execute(o_2(context, 4))
            }
            3 -> {
                // Always fails.
                c as t_2
                throw NullPointerException()
            }
            4 -> com.applovin.exoplayer2.ui.d_2.u(c as com.applovin.exoplayer2.ui.d_2)
            5 -> com.applovin.impl.sdk.b_2.a(c as com.applovin.impl.sdk.b_2)
            6 -> com.applovin.impl.sdk.j_2.p(c as com.applovin.impl.sdk.j_2)
            7 -> {
                @Suppress("UNCHECKED_CAST")
                AFLogger.a(c as Array<AFg1fSDK>)
            }
            8 -> AFd1iSDK.d(c as AFd1iSDK)
            9 -> {
                val request = c as RouteRequest
                val task = o_2(request, 13)
                // The returned value is not kept, so this branch does not wait for the task.
                BackgroundExecutors.executor.submit(task)
            }
            10 -> {
                val shakeListener = c as ShakeListener
                // Skipped while CrashGuard reports ShakeListener as crashing. Any Throwable from
                // process goes to CrashGuard and does not escape run.
                if (!CrashGuard.isCrashing(ShakeListener::class.java)) {
                    try {
                        shakeListener.process()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ShakeListener::class.java, e)
                    }
                }
            }
            11 -> ClickHandler.resetClickArea(c as ClickHandler)
            13 -> {
                val messaging = c as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.h()
                }
            }
            14 -> i8_2.b(c as i8_2)
            15 -> q9.A(c as q9)
            16 -> ub_2.a(c as ub_2)
            17 -> y1_2.a(c as y1_2)
            18 -> OfoBridge.handleStatus(c as String)
            19 -> OfoBridge.handleJson(c as JSONObject)
            23 -> {
                val activity = c as VerifyCodeActivity
                // Both focus flags are set first, because requestFocus does nothing on a view that
                // cannot take focus.
                activity.binding.codeInput.setFocusable(true)
                activity.binding.codeInput.setFocusableInTouchMode(true)
                activity.binding.codeInput.requestFocus()
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(activity.binding.codeInput)
            }
            24 -> {
                val fragment = c as EmojiAnimFragment
                val adapter = fragment.adapter
                // The flag is set before the refresh, so items rebound by notifyDataSetChanged see
                // it.
                adapter.playAnim = true
                adapter.notifyDataSetChanged()
            }
            26 -> {
                val view = c as PartyFuncContainerView
                view.binding.funcPanel.select(33)
            }
            27 -> {
                val view = c as VoiceCallFloatingView
                // Reposts itself every 1000 ms while a token exists and stops once it is null. The
                // text changes only when callState is 2 and connectTime is non-zero.
                if (VoiceCallManager.getInstance().token != null) {
                    if (VoiceCallManager.getInstance().callState == 2 && VoiceCallManager.getInstance().connectTime != 0L) {
                        // Minutes are not capped at 59. For example, 3725000 ms gives 3725 s,
                        // which shows as "62:05".
                        val elapsed = ((System.currentTimeMillis() - VoiceCallManager.getInstance().connectTime) / 1000).toInt()
                        val minutes = elapsed / 60
                        val seconds = elapsed % 60
                        val text = m_2.j(arrayOf<Any?>(minutes, seconds), 2, "%02d:%02d", "format(...)")
                        view.binding.timeText.text = text
                    }
                    view.refreshHandler.postDelayed(view.refreshRunnable, 1000L)
                }
            }
            else -> `b_2$a`.a(c as com.vungle.ads.internal.b_2)
        }
    }
}
