/*
 * Serves many callback interfaces from one class: each incoming call casts target to what that
 * method's work needs, and kind picks among branches in onItemClick, onConfigureTab, onComplete
 * and onMessage. The longest path loads an on-device model: onDownloadComplete reads the
 * downloaded weights through parseWeights, renames their keys through remapKeys, builds a
 * ModelGraph and then gives each task's rule file to a RuleFileCallback, fetching the file first
 * when it is missing. Other methods record dropped events from a cursor, rewrite error reports,
 * handle a push token, react to an input panel's state, apply colour transfer functions and answer
 * plugin message channels. A target of the wrong type for the method called fails with a
 * ClassCastException.
 */
package app.dispatch4

// The kinds of the R8 bin MultiListener that stay out of the build (this file is excluded).
// Library internals (calls into package-private or obfuscated members; the served libraries hold
// the real code): onDownloadComplete/parseWeights/remapKeys (Facebook on-device ML model), apply
// (Firebase transport event store), onResult (Facebook instrument reports), onStateChanged (the
// input panel library), transfer (platform colour space), onComplete kind 7 (a Firebase scheduled
// future), onLoadMore (RongCloud kit contact list), onMessage 8/25/26/else (Flutter plugin
// channels), then (Crashlytics report queue).
// App kinds whose target stands nowhere: onItemClick 10 (BillFragment and its onItemSelected),
// 19 (the gift number list of a GiftPanelDialog with lastCustomSendNum and CustomSendNumCallback;
// the build's GiftDialog number list has its own listener), call (HomeFragment.pager and the
// action.Action interface), onComplete else (PushSettingsFragment.onTokenReceived; the build's
// token fetch is MainHomeFragment.fetchFcmToken's own listener).
// Back in the bin: 15 (activity notice history row opens its detail), 18 (badge select, on
// EditBadgeDialog), the coins rain claim (onCount, on PartyCoinsRainDialog).
import android.content.Context
import android.database.Cursor
import android.graphics.ColorSpace
import android.text.TextUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sylabex.bill.BillFragment
import com.sylabex.party.activitynotice.ActivityNoticeListDialog
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.redpacket.CoinsRainRTMModel
import com.sylabex.party.redpacket.CoinsRainView
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.rong.imkit.usermanage.component.ContactListComponent
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener
import io.rong.push.PushManager
import io.rong.push.PushType

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture

import kotlin.text.Charsets

import action.Action
import analytics.GAEvent as TrackEvent
import backgrounds.BackgroundPickerDialog
import badges.BadgeSelectDialog
import bridge.NativeMessages
import common.bundle.BundleUtils as Bundles
import colorspace.DoubleTransfer
import crashlog.CrashLogger
import crashreport.ReportResult
import customnum.CustomSendNumDialog
import app.ui.DialogUtils as DialogHelper
import download.FileFetchTask
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped as DroppedEvent
import eventstore.LocalEventStore
import features.FeatureCheck
import gift.CustomSendNumCallback
import gift.GiftPanelDialog
import giftwall.GiftWallFragment
import app.home.HomeFragment
import instrument.InstrumentFiles
import ml.MlFiles
import ml.ModelGraph
import ml.ModelTasks
import ml.ModelTensor
import panel.InputPanel
import panel.PanelCallbacks
import app.party.PartyChatManager
import push.PushSettingsFragment
import reports.ErrorRecord
import rules.RuleFileCallback
import threads.MainThread
import crashguard.CrashGuard
import app.dispatch2.ToastUtils as Toasts
import app.util3.LogHelper as AppLog
import util.StateMonitor
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter

class MultiListenerLibrary(@JvmField val target: Any, @JvmField val kind: Int) :
    DoubleTransfer,
    FeatureCheck.Callback,
    FileFetchTask.Callback,
    LocalEventStore.CursorFunction<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    BasicMessageChannel.MessageHandler<Any?>,
    ItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    Action<Any?>,
    StateMonitor.Listener,
    OnLoadMoreListener {
    /**
     * target is the list of tasks that share the one downloaded weights file passed in.
     */
    override fun onDownloadComplete(file: File) {
        val tasks = target as List<ModelTasks.TaskInfo>
        val weights = parseWeights(file)
        val remapped = remapKeys(weights)
        // A failure in parsing, remapping or building the graph, including an exception from the
        // ModelGraph constructor, leaves graph null, and then no task is handled at all.
        val graph: ModelGraph? =
            if (remapped != null)
                try {
                    ModelGraph(remapped)
                } catch (e: Exception){ null }
            else null
        if (graph == null) return
        tasks.forEach { task ->
            val ruleFileName = task.useCase.toString() + '_' + task.versionId + "_rule"
            // Rule files are named from use case and version: a task whose useCase prints as abc
            // with versionId 7 uses abc_7_rule in the model directory.
            val callback = RuleFileCallback(task, graph)
            val ruleFile = File(MlFiles.modelDir(), ruleFileName)
            val ruleUrl = task.ruleUrl
            // With a rule URL and no file on disk yet, a fetch task is started with the callback
            // and this task skips the direct call; otherwise the callback runs at once on the
            // file, even a missing one when no URL is set.
            if (ruleUrl != null && !ruleFile.exists()) {
                // execute takes varargs, and an empty String array passes no parameters to it.
                FileFetchTask(ruleUrl, ruleFile, callback).execute(*arrayOfNulls<String>(0))
                return@forEach
            }
            callback.onDownloadComplete(ruleFile)
        }
    }

    // File layout: 4-byte little-endian header length, a JSON header mapping each
    // tensor name to its shape, then the tensors' float data in sorted name order.
    private fun parseWeights(file: File): HashMap<String, ModelTensor>? {
        // While CrashGuard reports MlFiles as crashing, parsing is skipped and null returned, the
        // same result as a bad file.
        if (CrashGuard.isCrashing(MlFiles::class.java)) {
            return null
        }
        return try {
            val input = FileInputStream(file)
            // The byte count comes from available() on the freshly opened stream, and readFully
            // fills exactly that many bytes before the stream is closed.
            val available = input.available()
            val dataInput = DataInputStream(input)
            val bytes = ByteArray(available)
            dataInput.readFully(bytes)
            dataInput.close()
            // Fewer than 4 bytes cannot hold the length prefix, so the file is rejected.
            if (available < 4) {
                null
            } else {
                // Example: leading bytes 0x10 0x00 0x00 0x00 give a header length of 16, so the
                // header is bytes 4 to 19 and tensor data starts at offset 20.
                val headerLength = ByteBuffer.wrap(bytes, 0, 4).also {
                    it.order(ByteOrder.LITTLE_ENDIAN)
                }.int
                var offset = headerLength + 4
                // A file shorter than the prefix plus the header gives null instead of reading
                // past the array.
                if (available < offset) {
                    null
                } else {
                    val header = String(bytes, 4, headerLength, Charsets.UTF_8)
                    val json = JSONObject(header)
                    val names = json.names()!!
                    val nameCount = names.length()
                    val keys = arrayOfNulls<String>(nameCount)
                    var index = 0
                    while (index < nameCount) {
                        keys[index] = names.getString(index)
                        index++
                    }
                    // Sorting the names puts them in the order their data is stored; a single name
                    // needs no sort.
                    if (nameCount > 1) {
                        keys.sortBy { key -> key }
                    }
                    val weights = HashMap<String, ModelTensor>()
                    for (keyIndex in 0 until nameCount) {
                        val key = keys[keyIndex] ?: continue
                        val dims = json.getJSONArray(key)
                        val dimCount = dims.length()
                        val shape = IntArray(dimCount)
                        // size is the product of the dimensions, starting from 1, so an empty
                        // shape gives one value.
                        var size = 1
                        for (dim in 0 until dimCount) {
                            shape[dim] = dims.getInt(dim)
                            size *= shape[dim]
                        }
                        // Each float takes 4 bytes: shape [3, 4] gives size 12 and occupies 48
                        // bytes from the current offset.
                        val byteCount = size * 4
                        val end = offset + byteCount
                        // A tensor that would run past the end makes the whole parse return null
                        // rather than a partial map.
                        if (end > available) {
                            return null
                        }
                        val tensor = ModelTensor(shape)
                        // The bytes are read as little-endian floats straight into the tensor's
                        // data array, and offset then moves to the next tensor.
                        ByteBuffer.wrap(bytes, offset, byteCount).also {
                            it.order(ByteOrder.LITTLE_ENDIAN)
                        }.asFloatBuffer().get(tensor.data, 0, size)
                        weights[key] = tensor
                        offset = end
                    }
                    weights
                }
            }
        } catch (e: Exception) {
            // Ordinary exceptions, such as bad JSON or a failed read, just give null.
            null
        } catch (th: Throwable) {
            // Throwables that are not Exceptions, such as Errors, are also handed to CrashGuard
            // for MlFiles before null is returned.
            CrashGuard.handle(MlFiles::class.java, th)
            null
        }
    }

    /**
     * Renames tensor keys through ModelGraph.keyMapping and keeps any key without an entry: with
     * mapping a to b, input keys a and c become b and c. A null input, a mapping that is
     * unavailable or throws, or a mapping entry whose value is null makes the result null.
     */
    private fun remapKeys(weights: HashMap<String, ModelTensor>?): HashMap<String, ModelTensor>? {
        if (weights == null) {
            return null
        }
        val remapped = HashMap<String, ModelTensor>()
        val keyMapping = if (CrashGuard.isCrashing(ModelGraph::class.java)) {
            null
        } else {
            try {
                ModelGraph.keyMapping
            } catch (th: Throwable) {
                CrashGuard.handle(ModelGraph::class.java, th)
                null
            }
        }
        if (keyMapping == null) {
            return null
        }
        for ((key, tensor) in weights) {
            val newKey = if (keyMapping.containsKey(key)) keyMapping[key] ?: return null else key
            // If two keys end up with the same name, the one iterated later replaces the earlier
            // tensor.
            remapped[newKey] = tensor
        }
        return remapped
    }

    /**
     * Each cursor row holds a count in column 0 and a log source in column 1, and every row is
     * recorded as that many events dropped with reason MAX_RETRIES_REACHED. The result is always
     * null, and the cursor is not closed here.
     */
    override fun apply(obj: Any?): Any? {
        val store = target as LocalEventStore
        val cursor = obj as Cursor
        while (true) {
            if (!cursor.moveToNext()) {
                break
            }
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }

    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        // Kinds other than 10 and 19 ignore the click.
        when(kind) {
            10 -> {
                val fragment = target as BillFragment
                fragment.onItemSelected(position)
            }
            19 -> {
                val dialog = target as GiftPanelDialog
                dialog.giftSendNumAdapter.select(position)
                // Position 0 opens a dialog for a custom number, passing lastCustomSendNum in its
                // arguments and answering through CustomSendNumCallback; any other position shows
                // the selected entry, whose fraction toInt drops, so 10.0 shows as 10.
                if (position != 0) {
                    val binding = dialog.binding
                    val numAdapter = dialog.giftSendNumAdapter
                    binding.tvSendNum.text = (numAdapter.data[numAdapter.selectedPosition] as Number).toInt().toString()
                } else {
                    val context = dialog.context
                    val numDialog = CustomSendNumDialog()
                    numDialog.callback = CustomSendNumCallback(dialog)
                    numDialog.arguments = Bundles.of("lastCustomSendNum" to dialog.lastCustomSendNum)
                    DialogHelper.show(context, numDialog)
                }
                // The number list is hidden after either choice.
                dialog.binding.rlSendNum.visibility = View.GONE
            }
        }
    }

    override fun call(value: Any?) {
        val fragment = target as HomeFragment
        // The value is ignored; the home pager is moved to index 3.
        fragment.pager.select(3)
    }

    /**
     * target is a report file name. Only when enabled is true is the record rebuilt from that
     * file, and it is written back only if it has both an error message and a timestamp; any
     * exception while reading or writing is dropped.
     */
    override fun onResult(enabled: Boolean) {
        val fileName = target as String
        if (enabled) {
            try {
                val record = ErrorRecord(fileName)
                if (record.errorMessage != null && record.timestamp != null) {
                    InstrumentFiles.write(record.fileName, record.toString())
                }
            } catch (e: Exception){}
        }
    }

    override fun onStateChanged(state: Int) {
        val panel = target as InputPanel
        // Only state 0 does anything: it posts a DeferredPairTask of kind 25 for this panel to the
        // main thread with a delay of 20.
        if (state == 0) {
            val task = androidx.fragment.app.DeferredPairTask(25, panel, PanelCallbacks.DEFAULT)
            MainThread.postDelayed(20L, task)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The when on kind has no branches, so no tab is configured.
        when(kind) {
        }
    }

    override fun transfer(x: Double): Double {
        // Applies the colour space's opto-electronic transfer function, which turns a linear value
        // into an encoded one.
        val rgb = target as ColorSpace.Rgb
        return rgb.oetf.applyAsDouble(x)
    }

    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            7 -> {
                val future = target as ScheduledFuture<*>
                // Cancelling with false lets a run already in progress finish and stops only a run
                // not yet started.
                future.cancel(false)
            }
            else -> {
                val fragment = target as PushSettingsFragment
                // On failure an fcm_check event carrying action error and the exception message is
                // sent, and the failure is logged under the push tag.
                if (!task.isSuccessful) {
                    val event = TrackEvent("fcm_check")
                    event.put("action", "error")
                    val exception = task.exception
                    event.put("result", exception?.message)
                    event.send()
                    val message = "Fetching FCM registration token failed" + task.exception
                    if (!TextUtils.isEmpty(message)) {
                        AppLog.write(2, "push", message)
                    }
                } else {
                    // On success the token is tracked and then passed to the fragment; token!!
                    // throws if the task succeeded with a null result, after the event is sent but
                    // before the fragment, the log and the push manager see it.
                    val token = task.result as String?
                    val event = TrackEvent("fcm_check")
                    event.put("action", "return")
                    event.put("token", token)
                    event.send()
                    fragment.onTokenReceived(token!!, true)
                    val message = "Fetching FCM registration token:" + token
                    if (!TextUtils.isEmpty(message)) {
                        AppLog.write(2, "push", message)
                    }
                    // The application context goes to the push manager; requireContext throws if
                    // the fragment is no longer attached.
                    PushManager.getInstance().onReceiveToken(fragment.requireContext().applicationContext, PushType.GOOGLE_FCM, token)
                }
            }
        }
    }

    override fun onLoadMore(layout: RefreshLayout) {
        // The layout is passed on with the contact list component to its static helper.
        ContactListComponent.a(target as ContactListComponent, layout)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when(kind) {
            8 -> {
                // The message must be a list whose first item is the params. The reply is a map
                // holding key result set to null on success, or key error with the wrapped Error
                // or RuntimeException; a missing message, an empty list or a wrong type raises a
                // RuntimeException that is caught here, so reply is still called once.
                val api = target as NativeMessages.HostApi
                val result = HashMap<Any?, Any?>()
                try {
                    val args = message as ArrayList<*>
                    val params = args[0] as NativeMessages.Params?
                    if (params == null) {
                        throw NullPointerException("paramsArg unexpectedly null.")
                    }
                    api.handle(params)
                    result["result"] = null
                } catch (e: Error) {
                    result["error"] = NativeMessages.wrapError(e)
                } catch (e: RuntimeException) {
                    result["error"] = NativeMessages.wrapError(e)
                }
                reply.reply(result)
            }
            25 -> {
                // Kinds 25, 26 and any other pass the message and reply unchanged to static plugin
                // helpers.
                io.flutter.plugins.pathprovider.b_2.f(target as Messages.PathProviderApi, message, reply)
            }
            26 -> {
                io.flutter.plugins.sharedpreferences.a_2.h(target as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi, message, reply)
            }
            else -> {
                SharedPreferencesAsyncApi.Companion.a(target as SharedPreferencesAsyncApi, message, reply)
            }
        }
    }

    /**
     * Returns whether the report was enqueued: on success the report file is deleted and the
     * result is true even if that delete fails, only logging a warning; on failure it only warns
     * and returns false.
     */
    override fun then(task: Task<Any?>): Any? {
        val isSuccess: Boolean
        if (task.isSuccessful) {
            val result = task.result as ReportResult
            val logger = CrashLogger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
            val file = result.reportFile()
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            isSuccess = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            isSuccess = false
        }
        return isSuccess
    }
}
