/*
 * Runs one branch chosen by caseId, casting the untyped target, argument and extra to the types
 * that branch needs. A caller must pair each caseId with values of exactly those types, or run()
 * fails on the first cast. Most branches pass the values on unchanged. Branch 3 defers work to an
 * executor. Branch 6 either shows a cached interstitial ad for a unit id or starts loading one.
 */
package androidx.room

import android.app.Activity
import android.content.Context

import androidx.fragment.app.DeferredPairTask

import ads.AdContentListener
import ads.AdLoadListener
import ads.InterstitialAds

import adstate.AdClock

import callbacks.SwitchListener

import com.applovin.impl.ge_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.inmobi.media.n6_2
import com.sylabex.compat.BaseActivity
import com.vungle.ads.internal.load.`e_2$b`

import executors.ExecutorHolder
import executors.ScheduledTasks

import java.io.File

import sqlite.SqlQuery

class TaggedAdJob(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val roomTask = target as r_2
                val query = argument as SqlQuery
                val program = extra as s_2
                throw NullPointerException()
            }

            1 -> {
                // Cases 1, 2, 4 and 5 forward the three values unchanged to static methods. Their
                // nullable casts let null through to the callee instead of failing here.
                com.applovin.impl.mediation.g_2.m(
                    target as com.applovin.impl.mediation.g_2?,
                    argument as ge_2?,
                    extra as Activity?
                )
            }

            2 -> {
                com.applovin.impl.mediation.g_2.l(
                    target as com.applovin.impl.mediation.g_2?,
                    argument as MaxAdapterResponseParameters?,
                    extra as Activity?
                )
            }

            3 -> {
                // The runnable and callback are not run on this thread. They are wrapped together
                // and handed to the holder's executor, so they run wherever that executor runs its
                // tasks.
                val holder = target as ExecutorHolder
                val runnable = argument as Runnable?
                val callback = extra as ScheduledTasks.Callback?
                holder.executor.execute(DeferredPairTask(12, runnable, callback))
            }

            4 -> {
                SessionManager.b(target as SessionManager?, argument as Context?, extra as PerfSession?)
            }

            5 -> {
                n6_2.e(target as n6_2?, argument as String?, extra as String?)
            }

            6 -> {
                val baseActivity = target as BaseActivity
                val fullScreenContentCallback = argument as FullScreenContentCallback?
                val unitId = extra as String
                // AD_MAPS holds at most one loaded ad per unit id. A null or absent entry means
                // nothing is ready to show for that unit.
                val adMaps = InterstitialAds.AD_MAPS
                val interstitialAd = adMaps.get(unitId) as InterstitialAd?
                if (interstitialAd == null) {
                    // With no cached ad, the request is logged and a load is started, and nothing
                    // is shown on this call. AdLoadListener gets the caller's callback, the
                    // activity and the unit id for when the load completes.
                    InterstitialAds.logEvent("ad_request", unitId)
                    InterstitialAd.load(
                        baseActivity,
                        unitId,
                        AdRequest.Builder().build(),
                        AdLoadListener(
                            fullScreenContentCallback,
                            baseActivity,
                            unitId
                        ))

                } else {
                    // The listeners are attached before show(), so the content events and paid
                    // events of this showing reach them.
                    interstitialAd.fullScreenContentCallback = AdContentListener(fullScreenContentCallback, unitId)
                    interstitialAd.setOnPaidEventListener(SwitchListener(unitId, 6))
                    interstitialAd.show(baseActivity)
                    // The show time is recorded after show() returns. The map entry is then
                    // cleared, so a later call for the same unit finds null and loads a fresh ad
                    // instead of showing this one again.
                    AdClock.lastShowTime = System.currentTimeMillis()
                    adMaps.put(unitId, null)
                    InterstitialAds.onAdShown(baseActivity, unitId)
                }
            }

            else -> {
                // Every caseId not matched above lands here, including negatives and values above
                // 6.
                `e_2$b`.a(
                    target as com.vungle.ads.internal.downloader.a_2.a_3?,
                    argument as com.vungle.ads.internal.downloader.c_2?,
                    extra as File?
                )
            }
        }
    }
}
