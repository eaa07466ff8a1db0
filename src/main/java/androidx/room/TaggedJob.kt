/*
 * Runs one branch chosen by caseId, casting the untyped target, argument and extra to the types
 * that branch expects. Several branches only forward the values to static methods or hand work to
 * an executor. Others do a full job of their own: refreshing cached app settings and gatekeepers
 * and then starting automatic event logging; placing a hint bubble over the first empty profile
 * photo slot; showing a message dialog or a full-window invitation view; running a batch of
 * database operations for a Flutter method call; and combining the outcomes of two ResultLatch
 * objects. A caseId paired with values of other types makes run() fail at the first cast.
 */
package androidx.room

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DeferredPairTask

import appevents.EventsLoggerImpl
import appevents.InitRunnable
import appevents.UserDataCache
import appevents.UserIdStore

import autolog.AutoLogger
import autolog.LifecycleTracker

import bindings.ChildViews

import com.applovin.impl.ce_2
import com.applovin.impl.h4_2
import com.applovin.impl.mg_2
import com.applovin.impl.ud_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.cpiz.android.bubbleview.BubbleRelativeLayout
import com.inmobi.media.k6_2
import com.inmobi.media.n6_2
import com.inmobi.media.ub_2
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.view.FcmFloatView
import com.vungle.ads.internal.load.`e_2$b`

import crashguard.ErrorGuard

import databinding.ProfilePopBubbleDownBinding

import dialog.CpMessageDialog

import dispatch.SwitchRunnable

import executors.ExecutorHolder
import executors.ScheduledTasks

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

import ondevice.LocalEventProcessor

import org.json.JSONException
import org.json.JSONObject

import profile.ProfileEditFragment

import sdkcore.SdkCore
import sdkcore.SdkException
import sdkcore.UserSettings

import sdkinternal.AppSettings
import sdkinternal.AppSettingsManager
import sdkinternal.FeatureGate
import sdkinternal.GateKeepersManager
import sdkinternal.TextChecks

import sqlite.SqlQuery

import sqlitebatch.BatchStep

import sqlitedb.DbHandle

import task.ResultLatch

import util.Vibration

import viewutil.ViewChildren

class TaggedJob(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int
) : Runnable {
    /**
     * A return inside a branch leaves run() at once, skipping the rest of that branch.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val roomTask = target as r_2
                val query = argument as SqlQuery
                val program = extra as s_2
                throw NullPointerException()
            }

            // Cases 1 to 5, 8, 9 and 14 forward the three values unchanged to static methods.
            // Their nullable casts pass null through to the callee.
            1 -> {
                com.applovin.impl.adview.a_2.n(
                    target as com.applovin.impl.adview.a_2?,
                    argument as String?,
                    extra as String?
                )
            }

            2 -> {
                ce_2.a_2.c(target as ce_2.a_2?, argument as ce_2?, extra as ud_2?)
            }

            3 -> {
                h4_2.b(target as h4_2?, argument as Activity?, extra as h4_2.c_2?)
            }

            4 -> {
                com.applovin.impl.mediation.g_2.a(
                    target as com.applovin.impl.mediation.g_2?,
                    argument as MaxAdapterResponseParameters?,
                    extra as Activity?
                )
            }

            5 -> {
                mg_2.b(target as mg_2?, argument as View?, extra as List<*>?)
            }

            6 -> {
                val context = target as Context
                val settingsKey = argument as String
                val applicationId = extra as String
                // Cached settings are read first. A missing, empty or unparsable entry leaves
                // cachedSettings null and is not treated as an error.
                val sharedPreferences =
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                val settingsString = sharedPreferences.getString(settingsKey, null)
                var cachedSettings: AppSettings? = null
                if (!TextChecks.isNullOrEmpty(settingsString)) {
                    val string = checkNotNull(settingsString)
                    val jSONObject = try {
                        JSONObject(string)
                    } catch (e: JSONException) {
                        // Malformed cached settings are ignored.
                        null
                    }
                    if (jSONObject != null) {
                        cachedSettings = AppSettingsManager.parseAppSettings(applicationId, jSONObject)
                    }
                }
                // Fresh settings are always requested, parsed and written back under the same
                // settingsKey, replacing the cached string.
                val settingsJson = AppSettingsManager.requestSettingsJson()
                AppSettingsManager.parseAppSettings(applicationId, settingsJson)
                sharedPreferences.edit().putString(settingsKey, settingsJson.toString()).apply()
                // The warning comes from the cached copy, not the fresh one. The warningLogged
                // flag allows it to be logged once until that flag is reset, however often this
                // branch runs.
                if (cachedSettings != null) {
                    val message = cachedSettings.warningMessage
                    if (!AppSettingsManager.warningLogged && message != null && message.length > 0) {
                        AppSettingsManager.warningLogged = true
                        Log.w(AppSettingsManager.TAG, message)
                    }
                }
                val gateKeepersJson = GateKeepersManager.requestGateKeepersJson()
                val gateKeepersContext = SdkCore.getApplicationContext()
                // Gatekeepers are stored per application, in a preferences file separate from the
                // settings. For applicationId 123, the key is
                // com.facebook.internal.APP_GATEKEEPERS.123.
                val format = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                gateKeepersContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(format, gateKeepersJson.toString()).apply()
                GateKeepersManager.parseGateKeepers(applicationId, gateKeepersJson)
                val sdkContext = SdkCore.getApplicationContext()
                val sdkApplicationId = SdkCore.getApplicationId()
                // Automatic logging starts only when it is enabled and the SDK context is an
                // Application. Otherwise the branch goes straight to recording the load state.
                if (UserSettings.isAutoLogEnabled()) {
                    if (sdkContext is Application) {
                        val application = sdkContext
                        // A thrown SdkException leaves run() here. In that case loadState is not
                        // set and handleLoadFinished is not called for this load.
                        if (!SdkCore.initialized.get()) {
                            throw SdkException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        // The background executor is created on first need. The user id store is
                        // then initialised on that executor rather than on this thread.
                        if (!UserIdStore.initialized) {
                            if (EventsLoggerImpl.getBackgroundExecutor() == null) {
                                EventsLoggerImpl.Init.createExecutor()
                            }
                            val executor = checkNotNull(EventsLoggerImpl.getBackgroundExecutor())
                            executor.execute(InitRunnable(0))
                        }
                        // Each optional step is guarded: a failure is passed to ErrorGuard for
                        // that class and does not stop the remaining steps. A class that
                        // ErrorGuard reports as disabled is skipped entirely.
                        if (!ErrorGuard.isDisabled(UserDataCache::class.java)) {
                            try {
                                if (!UserDataCache.initialized.get()) {
                                    UserDataCache.initialize()
                                }
                            } catch (th: Throwable) {
                                ErrorGuard.handle(UserDataCache::class.java, th)
                            }
                        }
                        if (!ErrorGuard.isDisabled(SdkCore::class.java)) {
                            try {
                                val applicationContext = application.applicationContext
                                if (applicationContext != null) {
                                    // The app_events_killswitch gatekeeper is read with a default
                                    // of false, and when it is true the deferred task is not
                                    // scheduled. On-device processing also needs its feature gate,
                                    // an available processor and no ErrorGuard block.
                                    if (!GateKeepersManager.getGateKeeper("app_events_killswitch", SdkCore.getApplicationId(), false)) {
                                        SdkCore.getExecutor().execute(DeferredPairTask(8, applicationContext, sdkApplicationId))
                                    }
                                    if (FeatureGate.isEnabled(FeatureGate.Feature.OnDeviceEventProcessing)
                                        && LocalEventProcessor.isAvailable()
                                        && !ErrorGuard.isDisabled(LocalEventProcessor::class.java)
                                    ) {
                                        try {
                                            val processorContext = SdkCore.getApplicationContext()
                                            SdkCore.getExecutor().execute(cn.rongcloud.wrapper.a_2(processorContext, sdkApplicationId))
                                        } catch (th: Throwable) {
                                            ErrorGuard.handle(LocalEventProcessor::class.java, th)
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                ErrorGuard.handle(SdkCore::class.java, th)
                            }
                        }
                        // Lifecycle tracking starts even if the guarded steps above failed.
                        LifecycleTracker.startTracking(application, sdkApplicationId)
                    } else {
                        Log.w(
                            AutoLogger.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // Success means only that settingsByAppId holds an entry for applicationId at this
                // point. handleLoadFinished runs in both the success and error cases.
                AppSettingsManager.loadState.set(
                    if (AppSettingsManager.settingsByAppId.containsKey(applicationId)) AppSettingsManager.LoadState.SUCCESS else AppSettingsManager.LoadState.ERROR
                )
                AppSettingsManager.handleLoadFinished()
            }

            7 -> {
                // The runnable and callback are wrapped in a SwitchRunnable and handed to the
                // holder's executor instead of running here.
                val holder = target as ExecutorHolder
                val runnable = argument as Runnable?
                val callback = extra as ScheduledTasks.Callback?
                holder.executor.execute(SwitchRunnable(16, runnable, callback))
            }

            8 -> {
                k6_2.a(target as k6_2?, argument as ub_2?, extra as Context?)
            }

            9 -> {
                n6_2.d(target as n6_2?, argument as String?, extra as String?)
            }

            10 -> {
                val section = target as ProfileEditFragment.Section
                val fragment = argument as ProfileEditFragment
                val nestedScrollView = extra as NestedScrollView
                // Only the PHOTOS section gets a hint. Every other section just clears
                // scrollPending below.
                if (section == ProfileEditFragment.Section.PHOTOS) {
                    // Index of the first photo slot without an uploaded file, or -1.
                    val iterator = fragment.photos.iterator()
                    // For photos [uploaded, uploaded, empty], the loop stops at index 2. If every
                    // photo has a filedId, or the list is empty, index ends as -1 and no bubble is
                    // shown.
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as UploadPictureBean).filedId == null) {
                            break
                        }
                        index++
                    }

                    if (index != -1) {
                        // getChildAt returns null when the container has fewer children than the
                        // index, and in that case nothing is shown.
                        val childAt = fragment.binding.photoContainer.getChildAt(index)
                        if (childAt != null) {
                            val bubbleView = fragment.layoutInflater.inflate(R.layout.profile_pop_bubble_down, null, false)
                            val layout = bubbleView as BubbleRelativeLayout
                            // The inflated layout must contain R.id.tv. If it does not, a
                            // NullPointerException naming the missing id is thrown before any
                            // popup is created.
                            if (ChildViews.findById<TextView>(R.id.tv, bubbleView) == null) {
                                val resourceName = bubbleView.resources.getResourceName(R.id.tv)
                                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                            }
                            ProfilePopBubbleDownBinding(layout, layout)
                            // Any earlier bubble is dismissed before the new one replaces it in
                            // bubblePopup, so the fragment keeps at most one.
                            fragment.bubblePopup?.dismiss()
                            val popup = com.cpiz.android.bubbleview.c_2(layout, layout)
                            popup.b(false)
                            popup.setOutsideTouchable(false)
                            popup.setFocusable(false)
                            popup.a(5000L)
                            // Both measure specs are 0, meaning UNSPECIFIED with size 0, so the
                            // content is measured at its natural size.
                            popup.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                            popup.b = childAt.width / 2
                            fragment.bubblePopup = popup
                            // The follow-up work is posted to the photo slot view. It runs later
                            // on the UI thread, after this branch has returned.
                            childAt.post(com.applovin.impl.mediation.u_2(fragment, childAt, nestedScrollView, 6))
                        }
                    }
                }
                // scrollPending is cleared on every path that does not throw, including when no
                // bubble is shown.
                fragment.scrollPending = false
            }

            11 -> {
                val activity = target as BaseActivity
                val userInfo = argument as UserInfo
                val message = extra as String
                // The dialog is filled in and the device vibrates for 200 ms before the dialog is
                // shown. The isShowing check guards show() on this freshly created dialog.
                val dialog = CpMessageDialog(activity)
                dialog.userInfo = userInfo
                dialog.message = message
                Vibration.vibrate(200L)
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }

            12 -> {
                val activity = target as Activity
                val route = argument as String
                val imageUri = extra as Uri?
                try {
                    // Only the decor view's direct children are scanned for an existing
                    // FcmFloatView.
                    val decorView = activity.window.decorView as ViewGroup
                    var existing: View? = null
                    for (child in ViewChildren.of(decorView)) {
                        if (child is FcmFloatView) {
                            existing = child
                            break
                        }
                    }
                    // Only one float view is attached at a time.
                    if (existing != null) {
                        return
                    }
                    val fcmFloatView = FcmFloatView(activity)
                    // A value of -1 is MATCH_PARENT for both width and height, so the float view
                    // covers the whole window.
                    val params = ViewGroup.LayoutParams(-1, -1)
                    fcmFloatView.route = route
                    val binding = fcmFloatView.binding
                    // The image loads into the icon through Glide. A null imageUri is passed to
                    // Glide unchanged.
                    com.bumptech.glide.Glide.with(binding.icon).load(imageUri).into(binding.icon)
                    fcmFloatView.tag = "MatchInvitationFloatView"
                    (activity.window.decorView as ViewGroup).addView(fcmFloatView, params)
                } catch (e3: java.lang.Exception) {
                    // Any exception in this branch, such as a decor view that is not a ViewGroup,
                    // is printed and swallowed, so the caller never sees it.
                    e3.printStackTrace()
                }
            }

            13 -> {
                val database = target as DbHandle
                val methodCall = argument as MethodCall
                val result = extra as MethodChannel.Result
                // Each flag is true only when its call argument is the Boolean true. A missing or
                // null argument counts as false.
                val noResult = true == methodCall.argument<Any?>("noResult")
                val continueOnError = true == methodCall.argument<Any?>("continueOnError")
                // The operations list is required. If it is missing, the loop throws before any
                // reply is sent.
                val list = methodCall.argument<List<Map<String, Any?>>>("operations")
                val results = ArrayList<Map<String, Any?>>()
                for (map in list!!) {
                    val step = BatchStep(
                        map,
                        noResult)
                    // Steps run in list order. Each DbHandle call reports success or failure, and
                    // the step keeps its own outcome.
                    val method = step.method
                    when (method) {
                        "execute" -> {
                            if (!database.execute(step)) {
                                // With continueOnError set, the failure is added to results and
                                // the loop moves on. Without it, the first failure is replied as
                                // an error built from that step's response, and later steps never
                                // run.
                                if (continueOnError) {
                                    step.addError(results)
                                } else {
                                    val response = step.response
                                    result.error(response.errorCode, response.errorMessage, response.errorData)
                                    return
                                }
                            } else {
                                // Only execute marks the step successful with a null value before
                                // adding it. The other methods add the step as it stands after
                                // their DbHandle call.
                                step.success(null)
                                step.addResult(results)
                            }
                        }

                        "insert" -> {
                            if (!database.insert(step)) {
                                if (continueOnError) {
                                    step.addError(results)
                                } else {
                                    val response = step.response
                                    result.error(response.errorCode, response.errorMessage, response.errorData)
                                    return
                                }
                            } else {
                                step.addResult(results)
                            }
                        }

                        "update" -> {
                            if (!database.update(step)) {
                                if (continueOnError) {
                                    step.addError(results)
                                } else {
                                    val response = step.response
                                    result.error(response.errorCode, response.errorMessage, response.errorData)
                                    return
                                }
                            } else {
                                step.addResult(results)
                            }
                        }

                        "query" -> {
                            if (!database.query(step)) {
                                if (continueOnError) {
                                    step.addError(results)
                                } else {
                                    val response = step.response
                                    result.error(response.errorCode, response.errorMessage, response.errorData)
                                    return
                                }
                            } else {
                                step.addResult(results)
                            }
                        }

                        else -> {
                            // An unknown method always ends the batch with bad_param, even when
                            // continueOnError is set.
                            result.error(
                                "bad_param",
                                "Batch method '" + method + "' not supported",
                                null
                            )
                            return
                        }
                    }
                }
                // Every path that does not throw sends exactly one reply. Example: operations
                // insert, query and update, where the query fails. With continueOnError, the reply
                // lists three entries with the middle one an error. Without it, the reply is the
                // query's error and update never runs. With noResult set, null replaces the list.
                if (noResult) {
                    result.success(null)
                } else {
                    result.success(results)
                }
            }

            14 -> {
                `e_2$b`.b(target as File?, argument as File?, extra as File?)
            }
            else -> {
                // Any caseId above 14 or below 0 lands here. The outcome succeeds only when both
                // latches succeed. The second latch is checked only after the first has succeeded,
                // and it must be non-null at that point.
                val first = target as ResultLatch
                val second = argument as ResultLatch?
                val outcome = extra as ResultLatch
                if (first.isSuccessful()) {
                    if (second!!.isSuccessful()) {
                        outcome.succeed()
                    } else {
                        // Both failing paths pass null, so the outcome does not record which latch
                        // failed.
                        outcome.fail(null)
                    }
                } else {
                    outcome.fail(null)
                }
            }
        }
    }
}
