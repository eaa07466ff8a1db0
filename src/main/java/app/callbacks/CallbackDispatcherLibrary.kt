package app.callbacks

import android.database.Cursor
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
 * The library-internal kinds split off [CallbackDispatcher]: Firebase transport (dropped-event
 * store), Firebase Deferred, Firebase messaging topics, Compose transfer functions and Flutter
 * plugin channels. No app code constructs them; this file stays out of the build.
 */
class CallbackDispatcherLibrary(val target: Any, val kind: Int) :
    LogEventDropper.Transform, AvailabilitySource, SuccessContinuation<Any?, Void>,
    BasicMessageChannel.MessageHandler<Any?>, DoubleTransform {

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
                val error: Throwable = try {
                    if ((message as ArrayList<*>)[0] as BoostMessages.CommonParams? == null) {
                        throw NullPointerException("paramArg unexpectedly null.")
                    }
                    api as BoostPlugin
                    throw RuntimeException("FlutterBoostPlugin might *NOT* set delegate!")
                } catch (e: Error) {
                    e
                } catch (e: RuntimeException) {
                    e
                }
                wrapped["error"] = BoostMessages.wrapError(error)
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
}
