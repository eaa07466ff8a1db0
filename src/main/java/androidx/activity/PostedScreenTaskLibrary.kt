/*
 * Runs one posted task, chosen by the kind b, on the object c_4. Each branch casts c_4 to the type
 * it needs, so a mismatch throws ClassCastException. The when has no else, so kinds without a
 * branch (15 to 17, 19, 20, and 22 and up) do nothing. Kinds 0, 2 and 3 change lifecycle and
 * dispatcher state inline, kind 4 answers a callback with an empty snapshot, and the rest mostly
 * call a library static method on c_4.
 */
package androidx.activity

import analytics.GAEvent
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.c0_2
import androidx.lifecycle.l_2
import app.base.ext.ScreenUtils as DimenUtils
import callbacks.ResultCallback
import collections.EmptyItems
import com.appsflyer.AFLogger
import com.facebook.login.widget.ToolTipPopup
import com.inmobi.media.a9_2
import com.inmobi.media.n0_2
import com.inmobi.media.`n0_2$c`
import com.inmobi.media.v9_2
import com.inmobi.media.z6_2
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.view.GiftBagGuideOverlay
import com.sylabex.party.view.GiftGuideOverlay
import com.sylabex.party.view.GiftGuideStep1Controller
import com.sylabex.party.view.MaskOverlayClickListener
import app.ui.binding.FriendsListBinding
import app.base.ext.ScreenUtils
import app.userlist.FriendListFragment
import party.gift2.GiftDialog
import app.home.HomeFragment
import instrument.CrashGuard
import app.util3.MmkvStore
import windowinfo.LayoutInfoSnapshot
import java.lang.ref.WeakReference

/**
 * The kinds of the R8 bin [PostedScreenTask] that stay out of the build:
 * - library internal (package-private or obfuscated members): 0-3 (AndroidX activity, lifecycle, Room),
 *   4 (window layout info), 5-6 (AppLovin), 7 (AppsFlyer), 8 (Facebook tool tip), 9 (Firebase Messaging),
 *   10-14 (InMobi);
 * - target missing: 18 (`HomeFragment`'s `binding.refreshLayout`: the home binding has no refresh layout)
 *   and 21 (`FriendsListBinding.refreshLayout`: the binding holds an `OfoListView`, whose own first load
 *   the fragment posts); both call the refresh layout's obfuscated `c()`/`j()`.
 * The send-gift guide (27) is back in [PostedScreenTask].
 */
class PostedScreenTaskLibrary(@JvmField val c_4: Any, @JvmField val b: Int) : Runnable {
    override fun run() {
        when (b) {
            0 -> {
                val executor = c_4 as j_2.j_3
                // The pending runnable runs at most once per success. c is cleared only after run
                // returns, so if it throws, c stays set and a later run of this task runs it
                // again.
                val pending = executor.c
                if (pending != null) {
                    pending.run()
                    executor.c = null
                }
            }
            1 -> {
                ActivityCompat.a(c_4 as Activity)
            }
            2 -> {
                val owner = c_4 as c0_2
                // The pause step comes first because it can set d, which lets both events go out
                // in one run. For example, c 0, b 0 and d false give ON_PAUSE, then d true, then
                // ON_STOP and f true. With c 1, b 0 and d false, nothing is dispatched.
                if (owner.c == 0) {
                    owner.d = true
                    owner.h.g(l_2.a_2.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    owner.h.g(l_2.a_2.ON_STOP)
                    owner.f = true
                }
            }
            3 -> {
                val dispatcher = c_4 as androidx.room.n_2
                // f is cleared and h.d() is called under the dispatcher's own lock, so other code
                // synchronized on it sees both steps together.
                synchronized(dispatcher) {
                    dispatcher.f = false
                    dispatcher.h.d()
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = c_4 as ResultCallback<LayoutInfoSnapshot>
                // The callback always gets a snapshot built from EmptyItems, never a measured one.
                callback.accept(LayoutInfoSnapshot(EmptyItems))
            }
            5 -> {
                com.applovin.exoplayer2.ui.b_2.b(c_4 as com.applovin.exoplayer2.ui.b_2)
            }
            6 -> {
                com.applovin.impl.sdk.j_2.l(c_4 as com.applovin.impl.sdk.j_2)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                AFLogger.c(c_4 as Function1<Any?, Unit>)
            }
            8 -> {
                val popup = c_4 as ToolTipPopup
                // This is skipped while CrashGuard reports ToolTipPopup as crashing, and a
                // Throwable from a() goes to handleThrowable instead of escaping run.
                if (!CrashGuard.isCrashing(ToolTipPopup::class.java)) {
                    try {
                        popup.a()
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(ToolTipPopup::class.java, th)
                    }
                }
            }
            9 -> {
                val aVar = c_4 as com.google.firebase.messaging.g0.a_2
                // The intent's action is logged, then the waiting task is completed with a null
                // result.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + aVar.a.action + " finishing.")
                aVar.b.trySetResult(null)
            }
            10 -> {
                com.inmobi.ads.controllers.d_2.B(c_4 as com.inmobi.ads.controllers.d_2)
            }
            11 -> {
                a9_2.b(c_4 as WeakReference<*>)
            }
            12 -> {
                `n0_2$c`.a(c_4 as n0_2)
            }
            13 -> {
                v9_2.a(c_4 as v9_2)
            }
            14 -> {
                z6_2.b(c_4 as z6_2)
            }
            18 -> {
                // Kinds 18 and 21 each call a single method on the fragment's refresh layout,
                // reached through its binding.
                val fragment = c_4 as HomeFragment
                fragment.getBinding2().refreshLayout.c()
            }
            21 -> {
                val fragment = c_4 as FriendListFragment
                (fragment.getBinding() as FriendsListBinding).refreshLayout.j()
            }
        }
    }
}
