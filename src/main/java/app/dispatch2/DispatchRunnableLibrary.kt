/*
 * Runs one of several deferred actions on target, choosing the action by kind when run is called.
 * Each branch casts target to the type its kind expects, so a mismatched pair throws
 * ClassCastException, and a kind with no branch does nothing. Most branches hand target straight
 * to a single call in a library. Kind 0 runs two traced passes and then clears a flag. Kind 8
 * builds a startup metric with three sub-spans and hands the send to an executor.
 */
package app.dispatch2

// The kinds of the R8 bin DispatchRunnable that stay out of the build.
// Library internal (package-private or obfuscated members of the served libraries): 0 Compose
// AndroidComposeView, 1 emoji2, 2 Kotlin internals, 3-4 AppLovin, 5 AppsFlyer, 6 Material carousel,
// 8 Firebase perf app start trace, 9-14 InMobi.
// App kinds whose members stand nowhere in the tree:
// - 24: ContactListFragment's list (`FriendsListBinding.friendList.j()`): the binding's OfoListView
//   has no j(), and the fragment already posts its first load (ContactListFragment.onViewCreated).
// - 25: `HorizontalListBinding.horizontalList` stands nowhere.
// Back in the bin: 18 (OfoBridge's web bottom dialog), 22 (the report screen's remark focus), 28
// (the love letter's envelope card).
import android.content.Context
import android.os.Trace
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.WebMethodCallTask
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.appsflyer.AFLogger
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.ie
import com.inmobi.media.n6_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import app.ui.binding.FriendsListBinding
import app.ui.binding.HorizontalListBinding
import app.userlist.ContactListFragment
import metrics.ProcessState
import metrics.StartupMetric

class DispatchRunnableLibrary(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // The when has no else, so kinds 7 and 15 to 23 fall through and run does nothing.
        when (kind) {
            0 -> {
                val delegate = target as androidx.compose.ui.platform.c_2
                // Each begin is paired with an endSection in a finally block, so the trace
                // sections stay balanced even when a pass throws.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.d.a(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.n()
                } finally {
                    Trace.endSection()
                }
                // J is cleared only after both passes return; if either one throws, J keeps its
                // old value.
                delegate.J = false
            }
            1 -> (target as androidx.emoji2.text.g_2.b_2).c()
            // A null b is skipped by the safe call; a b that is not a Function0 throws at the
            // cast.
            2 -> ((target as kotlin.jvm.internal.j0_2<*>).b as Function0<*>?)?.invoke()
            // Kinds 3 and 4 pass target to a static method on its own class.
            3 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            4 -> MaxAdViewImpl.i(target as MaxAdViewImpl)
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Unit
                AFLogger.c(callback)
            }
            6 -> (target as CarouselLayoutManager).C()
            8 -> {
                // The total span "_as" runs from h to k. The sub-spans chain h to i, i to j and j
                // to k, each starting at the marker where the previous one ends.
                val trace = target as AppStartTrace
                val builder = StartupMetric.newBuilder()
                builder.setName("_as")
                builder.setStartTime(trace.h.b)
                builder.setDuration(trace.h.d(trace.k))
                // Sized 3 for the three sub-spans added below.
                val subtraces = ArrayList<StartupMetric>(3)
                val firstSubtrace = StartupMetric.newBuilder()
                firstSubtrace.setName("_astui")
                firstSubtrace.setStartTime(trace.h.b)
                firstSubtrace.setDuration(trace.h.d(trace.i))
                subtraces.add(firstSubtrace.build() as StartupMetric)
                val secondSubtrace = StartupMetric.newBuilder()
                secondSubtrace.setName("_astfd")
                secondSubtrace.setStartTime(trace.i.b)
                secondSubtrace.setDuration(trace.i.d(trace.j))
                subtraces.add(secondSubtrace.build() as StartupMetric)
                val thirdSubtrace = StartupMetric.newBuilder()
                thirdSubtrace.setName("_asti")
                thirdSubtrace.setStartTime(trace.j.b)
                thirdSubtrace.setDuration(trace.j.d(trace.k))
                subtraces.add(thirdSubtrace.build() as StartupMetric)
                builder.addSubtraces(subtraces)
                builder.addSessions(trace.l.c())
                val metric = builder.build()
                val state = ProcessState.FOREGROUND_BACKGROUND
                val transport = trace.c
                // The metric is built on the calling thread; only the send runs on transport.k.
                transport.k.execute(WebMethodCallTask(transport, metric, state, 11))
            }
            // Kinds 9 to 14 each hand target to one InMobi call; only kind 11 takes a plain
            // Context.
            9 -> a_2.f.a(target as a_2)
            10 -> com.inmobi.media.c1_2.b(target as com.inmobi.media.g_2)
            11 -> ie.d(target as Context)
            12 -> n6_2.c(target as n6_2)
            13 -> com.inmobi.media.p1_2.d(target as com.inmobi.media.p1_2)
            14 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            24 -> {
                // The fragment's binding is cast to FriendsListBinding, so a binding of any other
                // type throws here.
                val START_PAGE = (target as ContactListFragment).binding
                (START_PAGE as FriendsListBinding).friendList.j()
            }
            // Here target is the binding itself, not a fragment as in kind 24.
            25 -> (target as HorizontalListBinding).horizontalList.c()
        }
    }
}
