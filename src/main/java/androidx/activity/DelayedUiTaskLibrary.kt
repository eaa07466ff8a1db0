/*
 * Runs one deferred task, chosen by the kind b, on the object c, so it can be posted to a handler
 * or executor as a Runnable. Each branch casts c to the type it needs, so c must match its kind or
 * the cast throws ClassCastException. Kinds with no branch of their own (12, 20 to 25, 27 and up,
 * and negatives) all fall to the else branch. Most branches pass c straight to a library static
 * method; kinds 2 and 9 hand a HomeTabTask to an executor instead, and kind 10 runs under
 * CrashGuard.
 */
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
import com.sylabex.party.view.PartyFuncContainerView
import com.vungle.ads.internal.b_2.a as `b_2$a`
import guard.CrashGuard
import org.json.JSONObject
import com.didi.drouter.router.Request as RouteRequest
import shake.ShakeListener
import threads.SerialExecutor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The kinds of the R8 bin [DelayedUiTask] that stay out of the build:
 * - library internal (package-private or obfuscated members of AndroidX, Compose, AppLovin, AppsFlyer,
 *   Firebase Messaging, InMobi, Vungle, DRouter): 0-9, 13-17 and the last kind (else);
 * - target missing: 10 (`shake.ShakeListener`: not in the tree), 11 (`click.ClickHandler.resetClickArea`:
 *   no such class or member; the tree's
 *   `app.verification.ClickHandler` is another class), 18 and 19 (`OfoBridge.handleStatus`/`handleJson`:
 *   OfoBridge has no such members), 26 (`PartyFuncContainerView.binding.funcPanel`: its binding has no
 *   func panel).
 * Kinds 23, 24 and 27 are back in [DelayedUiTask].
 */
class DelayedUiTaskLibrary(@JvmField val c: Any?, @JvmField val b: Int) : Runnable {
    override fun run() {
        when (b) {
            0 -> n_2.a(c as n_2)
            1 -> {
                val view = c as AndroidComposeView
                // w0 is cleared before the stored event is handled, and q0 must be non-null here
                // or the !! throws NullPointerException.
                view.w0 = false
                val motionEvent = view.q0!!
                // This throws IllegalStateException with the message below unless the stored event
                // is a hover exit, so K only ever receives ACTION_HOVER_EXIT.
                check(motionEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }
                view.K(motionEvent)
            }
            2 -> {
                val context = c as Context
                // A new executor, named by the string below, is built on each run, and the task
                // runs on it rather than on the posting thread.
                SerialExecutor(
                    0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(),
                    "\u200bandroidx.profileinstaller.ProfileInstallerInitializer"
                ).execute(HomeTabTask(context, 4))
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
                // The request is wrapped as HomeTabTask kind 13 and submitted to the shared
                // background executor, so this run returns at once.
                val task = HomeTabTask(request, 13)
                BackgroundExecutors.executor.submit(task)
            }
            10 -> {
                val shakeListener = c as ShakeListener
                // This is skipped while CrashGuard reports ShakeListener as crashing, and any
                // Throwable from process goes to handleThrowable instead of escaping run.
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
                // h runs only when g.b() is true; otherwise this kind does nothing.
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
            26 -> {
                val view = c as PartyFuncContainerView
                view.binding.funcPanel.select(33)
            }
            else -> `b_2$a`.a(c as com.vungle.ads.internal.b_2)
        }
    }
}
