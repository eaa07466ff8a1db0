package app.callbacks

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.PartyChatManager
import app.party.RtmManager
import app.util3.LogHelper as AppLog
import capture.BitmapCallback
import chatinput.InputPanelFragment
import com.applovin.impl.sdk.DeferredTargetTask
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.party.view.SoundEffectView
import com.sylabex.startup.task.KvTask
import com.tencent.mmkv.MMKV
import app.login.register.BirthdayStepFragment
import party.activitynotice.StartTimeDialog
import pager.TabPagerFragment
import partyres.SoundFileStore
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import app.screens.LogEventDropper
import boost.BoostMessages
import boost.BoostPlugin
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped as DroppedEvent
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.c0_2
import deferred.AvailabilityHandler
import deferred.AvailabilitySource
import deferred.PendingSource
import deferredproxy.DelegatingSource
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import transfer.DoubleTransform

/**
 * The kinds split off [CallbackDispatcher] that stay out of the build.
 * Library internal (call package-private or obfuscated members of the served libraries): AppLovin
 * native ad parsing (apply kind 1), the Firebase transport dropped-event store (apply), Firebase
 * Deferred (whenAvailable), Firebase messaging topics (then), the Compose transfer function
 * (transform), the Flutter boost, path provider and shared preferences channels (onMessage).
 * App kinds whose target or members stand nowhere in the tree:
 * - onSoftInputChanged: `InputPanelFragment` (chat input bar margin) is no class of the tree.
 * - e(): `KvTask.onKvCallback` stands nowhere, and MMKV's `a_2` is the library's obfuscated
 *   callback (KvTask passes its own loader lambda to MMKV.initialize).
 * - onBitmap: its type `capture.BitmapCallback` stands nowhere and nothing hands the verification
 *   screen a bitmap: CameraPreview.takePicture saves the photo itself and hands its path to
 *   AuthenticationActivityActivity's camera listener.
 * - onItemClick, any kind but 10/14/20 (the sound-effect tap): the effect's local file store
 *   `partyres.SoundFileStore` and the 3 s reset runnable (`DeferredTargetTask` kind 29) stand
 *   nowhere, and SoundEffectView is in no layout.
 * - onConfigureTab, any kind but 13/18: `TabPagerFragment.tabTitle` stands nowhere (the one other
 *   tab strategy of kind 17, PartyEmojiAnimDialog's, is app.dispatch2.CallbackDispatcher's).
 * - onDateSelected, any kind but 19: `BirthdayStepFragment.selectedDate` stands nowhere; the
 *   birthday step takes its date as text from BirthdayPickerDialog.onDateSelected.
 * Back in the bin: the birthday picker's layout callback, the box rain count and the language
 * item click (kind 10).
 */
class CallbackDispatcherLibrary(val target: Any, val kind: Int) :
    LogEventDropper.Transform, AvailabilitySource, SuccessContinuation<Any?, Void>,
    BasicMessageChannel.MessageHandler<Any?>, DoubleTransform, BitmapCallback,
    KeyboardUtils.OnSoftInputChangedListener, MMKV.a_2, ItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy, StartTimeDialog.OnDateSelectedListener {

    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> return AppLovinNativeAdImpl.a(target as AppLovinNativeAdImpl, value as JSONArray)
            else -> {
                val store = target as LogEventDropper
                // Each row is read as a count in column 0 and a source in column 1. Every row is
                // recorded as dropped for MESSAGE_TOO_OLD. An empty cursor records nothing.
                val cursor = value as Cursor
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val source = cursor.getString(1)
                    store.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, source)
                }
                return null
            }
        }
    }

    override fun whenAvailable(handler: AvailabilityHandler) {
        val source = target as DelegatingSource
        // Holding the source's lock means the pending check, the record and the forward all see
        // the same delegate. The handler is always forwarded, whether or not it is also recorded.
        synchronized(source) {
            // Handlers added while the delegate is still pending are kept for later replay.
            if (source.delegate is PendingSource) {
                source.pendingHandlers.add(handler)
            }
            source.delegate.whenAvailable(handler)
        }
    }

    override fun transform(value: Double): Double {
        val owner = target as ClampedTransfer
        // The input is clamped into [min, max] before the inner transfer. Example: with min 0 and
        // max 1, an input of 1.5 is passed on as 1.0. coerceIn throws IllegalArgumentException if
        // min is greater than max.
        return owner.transfer.transform(value.coerceIn(owner.min, owner.max))
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            5 -> {
                val api = target as BoostMessages.NativeRouterApi
                val wrapped = HashMap<String, Any?>()
                val error: Throwable? = try {
                    val param = (message as ArrayList<*>)[0] as BoostMessages.CommonParams?
                    if (param == null) {
                        throw NullPointerException("paramArg unexpectedly null.")
                    }
                    // The plugin pushes the route through its delegate, and throws when none is set.
                    (api as BoostPlugin).pushNativeRoute(param)
                    wrapped["result"] = null
                    null
                } catch (e: Error) {
                    e
                } catch (e: RuntimeException) {
                    e
                }
                if (error != null) wrapped["error"] = BoostMessages.wrapError(error)
                reply.reply(wrapped)
            }
            // Kind 27 goes to the path provider handler; every other kind goes to shared
            // preferences.
            27 -> io.flutter.plugins.pathprovider.b_2.c(target as Messages.PathProviderApi, message, reply)
            else -> io.flutter.plugins.sharedpreferences.a_2.e(
                target as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi,
                message,
                reply
            )
        }
    }

    override fun then(value: Any?): Task<Void> {
        val topic = target as String
        val subscriber = value as c0_2
        val operation = com.google.firebase.messaging.z_2("S", topic)
        val store: com.google.firebase.messaging.a0_2 = subscriber.h
        // The operation is added to the store while holding the store's lock, before it is handed
        // to the subscriber. The returned task completes through the source given with it.
        synchronized(store) {
            store.b.a(operation.c)
        }
        val source = TaskCompletionSource<Void>()
        subscriber.a(operation, source)
        val task = source.task
        subscriber.h()
        return task
    }

    override fun onSoftInputChanged(height: Int) {
        val fragment = target as InputPanelFragment
        val params = fragment.binding.inputBar.layoutParams as ConstraintLayout.LayoutParams
        // Heights of 10 px or less count as a closed keyboard, and the bar keeps only its 30 dp
        // base margin. Example: at density 3 with an 800 px keyboard, the margin is 90 + 800 = 890
        // px.
        if (height > 10) {
            params.bottomMargin = ScreenUtils.dp2px(OfoApp.app(), 30.0f) + height
        } else {
            params.bottomMargin = ScreenUtils.dp2px(OfoApp.app(), 30.0f)
        }
        // The params are assigned back because setLayoutParams requests a new layout, which
        // changing the fields alone does not.
        fragment.binding.inputBar.layoutParams = params
    }


    override fun e() {
        KvTask.onKvCallback(target as KvTask)
    }


    override fun onBitmap(bitmap: Bitmap?) {
        val activity = target as AuthenticationActivityActivity
        // A null bitmap is only logged, and photoPath is left as it was.
        if (bitmap == null) {
            AppLog.error("AuthenticationActivityActivity", "\u62cd\u7167\u5931\u8d25, tempBitmap is null")
        } else {
            // Mirror the front camera shot horizontally before saving.
            val matrix = Matrix()
            matrix.preScale(-1.0f, 1.0f)
            val mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The source is recycled once the mirrored copy exists, so only the copy is used from
            // here on.
            bitmap.recycle()
            var stream: FileOutputStream? = null
            // The file name is fixed, so each capture overwrites the previous one.
            val path = "${activity.getExternalFilesDir(null)}/image.jpg"
            try {
                stream = FileOutputStream(path)
                mirrored.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                // photoPath is set only after compress and flush succeed; on IOException it keeps
                // its earlier value.
                activity.photoPath = path
                mirrored.recycle()
            } catch (e: IOException) {
                AppLog.error("AuthenticationActivityActivity", "savePictureFile error,msg:" + e.localizedMessage)
            } finally {
                try {
                    stream?.close()
                    mirrored.recycle()
                } catch (e: IOException) {
                    AppLog.error(
                        "AuthenticationActivityActivity",
                        "savePictureFile close FileOutputStream error,msg:" + e.localizedMessage
                    )
                }
            }
        }
    }


    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                // Any other kind is a sound-effect tap. Playback needs a live session, a non-null
                // effect, an RTC engine with an effect manager and a local file; if any is missing
                // the tap does nothing.
                val effectAdapter = target as SoundEffectView.EffectAdapter
                val session = PartyChatManager.get().session
                if (session != null) {
                    val effect = effectAdapter.data[position]
                    if (effect != null) {
                        val engine = session.voiceEngine.rtcEngine
                        val manager = if (engine == null) null else engine.audioEffectManager
                        if (manager != null) {
                            val file = SoundFileStore.instance.fileFor(effect.fileid)
                            if (file != null) {
                                effectAdapter.playingPosition = position
                                manager.stopAllEffects()
                                // The list position doubles as the effect id, and stopAllEffects
                                // runs first so only one effect plays at a time.
                                manager.playEffect(position, file.absolutePath, 0, 1.0, 0.0, 100.0, true)
                                val handler = effectAdapter.handler
                                // Earlier pending callbacks are cleared so only the timer from the
                                // latest tap stays queued; it fires 3000 ms later.
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed(DeferredTargetTask(effectAdapter, 29), 3000L)
                                effectAdapter.notifyDataSetChanged()
                                val event = GAEvent("click")
                                event.pageName("party_room")
                                event.campaign("party")
                                event.pageElement(effect.party_sound_effect_name.lowercase(Locale.ROOT))
                                event.send()
                                val message = RtmManager.get().client().createMessage("party_play_sound_effect")
                                val params = HashMap<String, Any?>()
                                params["user_id"] = LoginManager.currentUser.virtual_uid
                                // The session is read again here; if it has ended by now, no room
                                // message is sent.
                                val current = PartyChatManager.get().session
                                if (current != null) {
                                    val chat = current.chatManager
                                    chat?.sendMessage(message, params, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> {
                val fragment = target as TabPagerFragment
                // All other kinds take their tab titles from the fragment.
                tab.setText(fragment.tabTitle(position))
            }
        }
    }

    override fun onDateSelected(date: Date) {
        when (kind) {
            else -> {
                val fragment = target as BirthdayStepFragment
                fragment.selectedDate = date
            }
        }
    }
}
