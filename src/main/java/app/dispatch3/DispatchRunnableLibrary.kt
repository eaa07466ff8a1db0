/*
 * Runs one of many deferred jobs, picked by the integer kind, against the object passed in as
 * target, so one Runnable type can stand for many posted tasks. run() casts target to the type its
 * kind expects, then either forwards it to a single static library call or does the work inline.
 * The inline jobs are syncing Compose semantics text, asking for an app indexing session, stopping
 * controllers, reporting frame metrics, refreshing notice content, and placing a popup. A target
 * of the wrong type makes the cast throw ClassCastException, and a kind with no branch, such as 18
 * or 21, makes run() do nothing.
 */
package app.dispatch3

// The kinds of the R8 bin DispatchRunnable that stay out of the build.
// Library internal (package-private or obfuscated members of the served libraries): 0 Compose
// semantics sync, 1 room, 2-5 AppLovin, 6 AppsFlyer, 7 Facebook app indexing, 9-16 InMobi,
// 17 OpenTelemetry frame metrics, 20 RongCloud's ConversationListFragment.
// Targets or members that stand nowhere in the tree:
// - 8: `app.settings.SettingsPresenter` is no class of the tree.
// - 19: OfoBridge has no `handle(JSONObject)`; four of its private runners take a JSONObject and
//   each is already posted by its own bridge method, so none can be told to be this kind.
// - 22: GetNewFriendActivity3 has no `popupTop`, and its binding no `anchor` or `panel`.
// Back in the bin: 25 (the room's heat tip), 28 (the emoji list's animation lock).
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import app.attribution.AttributionIds
import app.checks.Errors
import crashguard.CrashGuard
import app.dispatch2.SemanticsConfigSnapshot
import app.dispatch2.SemanticsNodeHolder
import app.iterators.ListUtils
import app.sdk.AppContextHolder
import app.sdk.HttpMethod
import app.sdkenv.DeviceEnvironment
import app.semantics.PropertyMapUtils
import app.semantics.SemanticsKeys
import app.settings.SettingsPresenter
import app.shake.AppIndexingManager
import app.ui.binding.GetNewFriend3Binding
import app.base.ext.ScreenUtils
import rum.FrameMetricsRum
import com.applovin.impl.sdk.j_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appsflyer.AFLogger
import com.facebook.GraphRequest
import com.inmobi.media.a9_2
import com.inmobi.media.c3_2
import com.inmobi.media.i8_2
import com.inmobi.media.v4_2
import com.inmobi.media.v9_2
import com.sylabex.multiple.OfoBridge
import io.rong.imkit.conversationlist.ConversationListFragment
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3
import io.rong.imkit.model.NoticeContent
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both fields are exposed to Java through JvmField and are fixed at construction; kind picks the
 * branch and target must fit that branch's cast.
 */
class DispatchRunnableLibrary(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as SemanticsTreeSync
                // The whole sync runs only while isEnabled() is true; when it is false,
                // previousRoot and checkScheduled are left untouched.
                if (owner.isEnabled()) {
                    val androidComposeView = owner.view

                    androidComposeView.a(true)
                    // Structure and node changes are both worked out from the current root against
                    // previousRoot, which is replaced only at the end of this branch.
                    owner.notifyStructureChanges(androidComposeView.semanticsOwner.a(), owner.previousRoot)
                    owner.notifyNodeChanges(androidComposeView.semanticsOwner.a(), owner.previousRoot)
                    // currentNodes() is read as parallel arrays, with keys and values indexed by
                    // slot and eight one-byte slot markers packed into each metadata long;
                    // scanning stops at size - 2, so the last long is never read.
                    val b = owner.currentNodes()
                    val intArray = b.keys
                    val jArray = b.metadata
                    val length = jArray.size - 2
                    val n = owner.previousNodes
                    if (length >= 0) {
                        var inner = 0
                        while (true) {
                            var slot = jArray[inner]
                            val inlined = slot.inv() shl 7
                            // Per byte, this keeps the top bit only when the byte's top bit is set
                            // and its lowest bit is clear, so the result equals the mask only when
                            // no byte in the word is occupied, and such words are skipped.
                            if (inlined and slot and -9187201950435737472L.toLong() != -9187201950435737472L.toLong()) {
                                // Worked example with length 3: inner 1 gives (1 - 3).inv() = 1,
                                // which shifts to 0, so limit is 8; inner 3 gives (0).inv() = -1,
                                // which shifts to 1, so limit is 7 on the final word.
                                val limit = 8 - ((inner - length).inv().ushr(31))
                                var bi = 0
                                while (bi < limit) {
                                    // A metadata byte below 0x80 marks an occupied slot.
                                    if (slot and 255L < 128L) {
                                        // Slot index is word index times eight plus byte position,
                                        // for example inner 2 and bi 5 give 21; shifting slot
                                        // right by 8 below brings the next byte into the low
                                        // position.
                                        val idx = (inner shl 3) + bi
                                        val id = intArray[idx]
                                        val previous = n.get(id)
                                        val currentHolder = b.get(id) as SemanticsNodeHolder?
                                        val semanticsNode = currentHolder?.node
                                            ?: Errors.throwIllegalState("no value for specified key")
                                        val id2 = semanticsNode.id
                                        val config = semanticsNode.config
                                        // A node with no entry in previousNodes counts as new, and
                                        // its text is sent if its config holds the text key at
                                        // all.
                                        if (previous == null) {
                                            config.forEach { (key, value) ->
                                                if (key == SemanticsKeys.text) {
                                                    // When either lookup yields null, toString() sends
                                                    // the literal string "null".
                                                    owner.sendTextUpdate(id2, (PropertyMapUtils.valueOrNull(config, SemanticsKeys.text)?.let { ListUtils.elementOrNull(it) }).toString())
                                                    return@forEach
                                                }
                                            }
                                        } else {
                                            config.forEach { key2 ->
                                                val typedKey = key2.key
                                                // For a node seen before, an update goes out only
                                                // when the text element differs from the one in the
                                                // previous snapshot's config; equal text sends
                                                // nothing.
                                                if (typedKey == SemanticsKeys.text) {
                                                    val oldText = PropertyMapUtils.valueOrNull(previous.config, SemanticsKeys.text)?.let { ListUtils.elementOrNull(it) }
                                                    val newText = PropertyMapUtils.valueOrNull(config, SemanticsKeys.text)?.let { ListUtils.elementOrNull(it) }
                                                    if (oldText != newText) {
                                                        owner.sendTextUpdate(id2, newText.toString())
                                                        return@forEach
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slot = slot shr 8
                                    ++bi
                                }
                                // limit is below 8 only on the final word, so this ends the scan
                                // there.
                                if (limit != 8) {
                                    break
                                }
                            }
                            if (inner == length) {
                                break
                            }
                            ++inner
                        }
                    }
                    n.d()
                    // This second scan follows the same layout but runs after the comparison,
                    // which reads n through get; each occupied entry's id and a new
                    // SemanticsConfigSnapshot built from that node are passed to n.i.
                    val b4 = owner.currentNodes()
                    val intArray2 = b4.keys
                    val objectArray2 = b4.values
                    val longArray = b4.metadata
                    val length2 = longArray.size - 2
                    if (length2 >= 0) {
                        var inner = 0
                        while (true) {
                            var slot = longArray[inner]
                            if (slot.inv() shl 7 and slot and -9187201950435737472L.toLong() != -9187201950435737472L.toLong()) {
                                val limit = 8 - ((inner - length2).inv().ushr(31))
                                if (0 < limit) {
                                    var inner2 = 0
                                    while (true) {
                                        if (slot and 255L < 128L) {
                                            val idx = (inner shl 3) + inner2
                                            val id = intArray2[idx]
                                            n.i(id, SemanticsConfigSnapshot((objectArray2[idx] as SemanticsNodeHolder).node, owner.currentNodes()))
                                        }
                                        slot = slot shr 8
                                        if (inner2 + 1 == limit) {
                                            break
                                        }
                                        ++inner2
                                    }
                                }
                                if (limit != 8) {
                                    break
                                }
                            }
                            if (inner == length2) {
                                break
                            }
                            ++inner
                        }
                    }
                    // Replacing previousRoot last makes the next run compare against the tree seen
                    // here.
                    owner.previousRoot = SemanticsConfigSnapshot(androidComposeView.semanticsOwner.a(), owner.currentNodes())
                    // Cleared only after both scans finish inside the enabled branch.
                    owner.checkScheduled = false
                }
            }
            1 -> {
                target as androidx.room.r_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            // Kinds 2 to 6 and 9 to 16 only cast target and hand it to one static library method;
            // the work happens entirely inside that call.
            2 -> com.applovin.impl.adview.a_2.d(target as WebView)
            3 -> com.applovin.impl.adview.a_2.r(target as com.applovin.impl.adview.a_2)
            4 -> j_2.g(target as j_2)
            5 -> MaxNativeAdView.c(target as MaxNativeAdView)
            6 -> AFLogger.c(target as Function1<*, *>)
            7 -> {
                val appId = target as String
                // When CrashGuard reports AppIndexingManager disabled, nothing is sent and no
                // indexing state changes.
                if (!CrashGuard.isDisabled(AppIndexingManager::class.java)) {
                    try {
                        val parameters = Bundle()
                        val advertisingIdInfo = AttributionIds.fromContext(AppContextHolder.applicationContext())
                        val deviceInfo = JSONArray()
                        // extinfo is a JSON array in fixed order: model, advertiser id or an empty
                        // string, the constant "0", "1" or "0" from DeviceEnvironment.isFlagged(),
                        // then the locale.
                        deviceInfo.put(Build.MODEL ?: "")
                        if (advertisingIdInfo?.advertiserId() != null) {
                            deviceInfo.put(advertisingIdInfo.advertiserId())
                        } else {
                            deviceInfo.put("")
                        }
                        deviceInfo.put("0")
                        deviceInfo.put(if (DeviceEnvironment.isFlagged()) "1" else "0")
                        var currentLocale: Locale?
                        try {
                            // If reading the configuration locale throws, the default locale is
                            // used instead.
                            currentLocale = AppContextHolder.applicationContext().resources.configuration.locale
                        } catch (e: Exception) {
                            currentLocale = null
                        }
                        currentLocale = currentLocale ?: Locale.getDefault()
                        // For example, English in the United States gives "en_US".
                        deviceInfo.put("${currentLocale.language}_${currentLocale.country}")
                        val extinfo = deviceInfo.toString()

                        parameters.putString("device_session_id", AppIndexingManager.currentSessionId())
                        parameters.putString("extinfo", extinfo)
                        // Worked example: appId "123" gives the graph path
                        // "123/app_indexing_session", posted with the current session id and
                        // extinfo.
                        val sessionRequest: GraphRequest = GraphRequest(null, String.format(Locale.US, "%s/app_indexing_session", appId), parameters, HttpMethod.POST, null)
                        val resultJson: JSONObject? = sessionRequest.c().b
                        // A null result or a missing flag counts as disabled.
                        val enabled: Boolean = resultJson != null && resultJson.optBoolean("is_app_indexing_enabled", false)
                        AppIndexingManager.indexingEnabled.set(enabled)
                        // When indexing is disabled the session id is dropped; when it is enabled,
                        // the indexer is started if one is set.
                        if (!AppIndexingManager.indexingEnabled.get()) {
                            AppIndexingManager.sessionId = null
                        } else {
                            AppIndexingManager.indexer?.start()
                        }
                        // Reached only when nothing before it throws; a throwable is passed to
                        // CrashGuard.report and this flag keeps its old value.
                        AppIndexingManager.checkingSession = false
                    } catch (th: Throwable) {
                        CrashGuard.report(AppIndexingManager::class.java, th)
                    }
                }
            }
            8 -> {
                val presenter = target as SettingsPresenter
                // The same shouldStop value is applied to the primary controller first, then the
                // secondary.
                val shouldStop = presenter.shouldStop
                val controller = presenter.controllers
                controller.primary.setStopped(shouldStop)
                controller.secondary.setStopped(shouldStop)
            }
            9 -> com.inmobi.ads.controllers.a_2.d(target as com.inmobi.ads.controllers.a_2)
            10 -> com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2)
            11 -> com.inmobi.ads.controllers.e_2.m(target as com.inmobi.ads.controllers.e_2)
            12 -> a9_2.a(target as WeakReference<*>)
            13 -> c3_2.a(target as c3_2)
            14 -> i8_2.a(target as i8_2)
            15 -> v4_2.a(target as v4_2)
            16 -> v9_2.b(target as v9_2)
            17 -> {
                val manager = target as FrameMetricsRum
                try {
                    // Each tracked entry is reported in map order; a null value makes !! throw,
                    // which the catch below logs, and any entries after it are not reported.
                    for (entry in manager.trackedActivities.entries) {
                        val value = entry.value
                        manager.reportMetrics(value!!)
                    }
                } catch (err: Exception) {
                    Log.w("OpenTelemetryRum", "Exception while processing frame metrics", err)
                }
            }
            // The JSON object is forwarded unchanged to OfoBridge.handle.
            19 -> OfoBridge.handle(target as org.json.JSONObject)
            20 -> {
                val fragment = target as ConversationListFragment
                // The LiveData's current value is cast without a null check, so a null value
                // throws instead of updating the fragment.
                val content = ConversationListFragment.viewModelOf(fragment).noticeContentLiveData.value
                fragment.updateNoticeContent(content as NoticeContent)
            }
            22 -> {
                val binding = target as GetNewFriendActivity3
                val view = (binding.requireBinding() as GetNewFriend3Binding).anchor
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // popupTop is the anchor's on-screen y plus the panel height plus the top inset;
                // for example 300 + 120 + 48 gives 468.
                val top = location[1]+ (binding.requireBinding() as GetNewFriend3Binding).panel.height
                binding.popupTop = top + ScreenUtils.topInset()
            }
        }
    }
}
