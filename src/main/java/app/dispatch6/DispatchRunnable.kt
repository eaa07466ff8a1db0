/*
 * Packs one deferred action into a Runnable: the constructor stores an integer selector and two
 * untyped operands, and run() switches on the selector, casts the operands to the types that
 * branch expects and calls the matching helper or does the work inline. Because both operands are
 * typed Any?, pairing a kind with operands of the wrong type fails with a cast exception only when
 * run() executes, not when the object is built. Some branches route failures to CrashGuard and
 * swallow them, one reports then rethrows, and the rest let exceptions reach whatever thread runs
 * this. Any kind without its own branch, such as a negative value or one above 28, falls to the
 * final paging-result branch.
 */
package app.dispatch6

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RelativeLayout
import com.applovin.impl.adview.s_2
import com.applovin.impl.gc_2
import com.applovin.impl.he_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.p9
import com.applovin.impl.q1_2
import com.applovin.impl.qr_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.tb_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.AccessToken
import com.facebook.login.widget.LoginButton
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.n_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.ae_2
import com.inmobi.media.i8_2
import com.inmobi.media.q9
import com.vungle.ads.u_2
import app.party.playlist.LocalMusicFragment
import app.shake.SessionTracker
import crashguard.CrashGuard
import appcontext.AppContextHolder
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.j0_2
import io.rong.imlib.model.PagingQueryResult
import lazyref.Lazy
import observer.InputViewObserver
import ofo.ui.click.AppSettingsManager
import ofo.ui.click.HashUtils
import perf.PrefsCache
import routing.RouteRegistry
import com.didi.drouter.router.Request as RouteRequest
import steps.Step
import steps.StepRunner
import tasks.TaskRunner

/**
 * Runs one of several deferred actions, selected by [kind], on [target] and [arg].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    /**
     * Nullable casts (as X?) let a null operand pass through to the helper, while non-null casts
     * such as the one in kind 0 throw when the operand is null, so callers must match each kind
     * with operands of the expected type and nullability.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as IconFontUtil.FontCallback
                callback.onFontLoaded(arg as Typeface)
            }

            1 -> {
                val transition = target as androidx.fragment.app.d_2.g_2
                val sharedElementsContainer = arg as ViewGroup
                // Entries whose view is null are skipped; each remaining view is passed together
                // with the shared container to that entry's handler, in the iterator's order.
                transition.c.iterator().forEachRemaining {
                    val nonExistentView = it.a.c.view
                    if (nonExistentView != null) {
                        it.a.a.a(nonExistentView, sharedElementsContainer)
                    }
                }
            }
            3 -> gc_2.n(target as AppLovinAdClickListener?, arg as AppLovinAd?)
            4 -> MaxAdViewImpl.j(
                target as MaxAdViewImpl?, arg as he_2?
            )

            5 -> q1_2.a_2.e(
                target as q1_2.a_2?, arg as Exception?
            )

            6 -> qr_2.a(target as qr_2?, arg as WebView?)
            7 -> AppLovinAdServiceImpl.c(
                target as AppLovinAdServiceImpl?, arg as p9?
            )

            8 -> com.applovin.impl.sdk.j_2.h(
                target as com.applovin.impl.sdk.j_2?, arg as AppLovinSdk.SdkInitializationListener?
            )

            9 -> com.applovin.impl.sdk.j_2.k(
                target as com.applovin.impl.sdk.j_2?, arg as AppLovinSdkInitializationConfiguration?
            )

            10 -> com.applovin.impl.sdk.m_2.a(target as com.applovin.impl.sdk.m_2?, arg as Long?)
            11 -> tb_2.a(target as tb_2?, arg as Context?)
            12 -> {
                val registry = target as RouteRegistry
                val request = arg as RouteRequest
                // The registry's result is read when the runnable executes, not when it was
                // created, so a result set in between is the one delivered.
                request.callback.deliver(registry.result)
            }
            13 -> {
                val view = target as View
                val observer = arg as InputViewObserver
                // Once CrashGuard has flagged InputViewObserver, this branch does nothing at all;
                // otherwise any Throwable from processing is handed to CrashGuard instead of
                // propagating.
                if (!CrashGuard.isCrashing(InputViewObserver::class.java)) {
                    try {
                        // Views that are not EditText instances are ignored without error.
                        if (view is EditText) {
                            observer.process(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(InputViewObserver::class.java, e)
                    }
                }
            }
            14 -> {
                val tree = target as String
                val tracker = arg as SessionTracker
                if (!CrashGuard.isCrashing(SessionTracker::class.java)) {
                    try {
                        // The digest of the UTF-8 bytes is used to skip repeats: the request is
                        // sent only when it differs from the tracker's lastDigest, or when hashing
                        // returned null, so a null digest never suppresses sending.
                        val digest = HashUtils.hash("MD5", tree.toByteArray(Charsets.UTF_8))
                        val token = AccessToken.getCurrentAccessToken()
                        if (digest == null || digest != tracker.lastDigest) {
                            tracker.sendRequest(
                                SessionTracker.buildRequest(tree, token, AppContextHolder.getApplicationId()),
                                digest
                            )
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(SessionTracker::class.java, e)
                    }
                }
            }
            15 -> {
                val appId = target as String
                val button = arg as LoginButton
                // Settings are queried on the thread running this runnable, and only the follow-up
                // built with selector 6 is posted to the button's activity UI thread, so view work
                // stays off this thread.
                val settings = AppSettingsManager.querySettings(appId, false)
                button.activity.runOnUiThread(s_2(6, button, settings))
            }
            16 -> {
                val task = target as Runnable
                val callback = arg as TaskRunner.Callback
                // Only Exception is caught: the callback's owner is told of the failure first and
                // the exception is then rethrown so the runner still sees it, while an Error
                // propagates without that notification.
                try {
                    task.run()
                } catch (e: Exception) {
                    (callback as TaskRunner.RunnerCallback).owner.onFailure(e)
                    throw e
                }
            }
            17 -> {
                val source = target as n_2
                val completion = arg as TaskCompletionSource<Any?>
                try {
                    // The completion source always receives an outcome for Exception failures,
                    // either source.a()'s return value or the exception it threw, so anything
                    // waiting on its task is not left pending.
                    completion.setResult(source.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            18 -> {
                val cache = target as PrefsCache
                val context = arg as Context?
                if (cache.sharedPreferences == null && context != null) {
                    // Opens the preferences lazily and only once: an existing handle is kept, a
                    // null context leaves the field unset for a later attempt, and mode 0 is
                    // Context.MODE_PRIVATE.
                    cache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            19 -> com.inmobi.ads.controllers.b_2.a(
                target as com.inmobi.ads.controllers.b_2?,
                arg as RelativeLayout?
            )

            20 -> com.inmobi.ads.controllers.e_2.q(
                target as com.inmobi.ads.controllers.e_2?, arg as Map<String?, Any?>?
            )

            21 -> ae_2.a(target as ae_2?, arg)
            22 -> i8_2.a(
                target as Map<String?, String?>?, arg as String?
            )

            23 -> q9.C(target as q9?, arg as AdMetaInfo?)
            24 -> {
                val fragment = target as LocalMusicFragment
                val trackList = arg as List<Any?>
                fragment.binding.musicList.setData(trackList, false, false)
            }

            25 -> {
                val runnableHolder = target as StepRunner
                val step = arg as Step
                // Order matters here: the step's action runs first, then the step is recorded as
                // current, then afterStep runs; if the action throws, current keeps its old value
                // and afterStep is skipped.
                step.action.run()
                runnableHolder.current = step
                runnableHolder.afterStep.run()
            }
            26 -> com.vungle.ads.internal.j_2.a(
                target as u_2?, arg as Lazy<*>?
            )

            27 -> com.vungle.ads.internal.ui.e_2.b(
                target as com.vungle.ads.internal.ui.e_2?, arg as WebView?
            )

            28 -> com.vungle.ads.internal.util.g_2.b(
                target as String?,
                arg as Function2<String?, Int?, Unit?>?
            )

            else -> j0_2.d(
                target as IRongCoreCallback.PageResultCallback<Any?>?,
                arg as PagingQueryResult<*>?
            )
        }
    }
}
