package app.callbacks

import android.database.Cursor
import app.dispatch3.BoostChannel
import app.dispatch3.BoostDelegate
import app.screens.LogEventDropper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.Messages
import java.util.HashSet
import java.util.Objects

/**
 * The library-internal kinds split off [CallbackAdapter]: the Firebase transport dropped-event
 * store, Firebase remote config and Play services task chaining, a Compose transfer function and
 * Flutter (boost, shared preferences) channels. The `PartyChatModel` that apply(Double) casts to is
 * Compose's transfer parameters under another name (threshold, scale, offset, gamma, slope), not
 * the room's model. No kind is app code; this file stays out of the build.
 */
class CallbackAdapterLibrary(
        val c: Any?,
        val b: Int,
) : LogEventDropper.DropEventListener, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, BasicMessageChannel.Reply<Any?>,
        BasicMessageChannel.MessageHandler<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?):Any? {
        // Groups cursor rows into the captured map by column 0: column 1 and column 2 form one
        // DropRecord. For example, rows (5,"a","x") and (5,"b","y") leave map[5] holding both
        // records. The map is changed in place, and the return value is always null.
        val map :MutableMap<Long, MutableSet<LogEventDropper.DropRecord>> =c as MutableMap<Long, MutableSet<LogEventDropper.DropRecord>>
        val cursor = t as Cursor
        // Reads from the cursor's current position to its end; the cursor is not closed here, so
        // the caller keeps ownership of it.
        while (cursor.moveToNext()) {
            val j = cursor.getLong(0)
            var a: MutableSet<LogEventDropper.DropRecord>? = map[j]
            if (a == null) {
                // A HashSet per key, so records that are equal by equals() are stored once.
                a = HashSet()
                map[j] = a
            }
            a.add(
                LogEventDropper.DropRecord(
                    cursor.getString(1),
                    cursor.getString(2)
                )
            )
        }
        return null
    }

    override fun apply(t: Double): Double {
        val partyChatModel: PartyChatModel =c as PartyChatModel
        // Piecewise curve: below threshold it is linear (slope * t); at or above it, it is
        // (scale*t + offset)^gamma. With scale 1, offset 0 and gamma 2, t = 0.5 gives 0.25. A NaN
        // t fails the comparison and takes the linear branch.
        return if (t >= partyChatModel.threshold) {
            Math.pow((partyChatModel.scale * t) + partyChatModel.offset, partyChatModel.gamma)
        } else {
            partyChatModel.slope * t
        }
    }

    override fun reply(p0: Any?) {
        // The reply is ignored; only the captured host is cast.
        val boostDelegate =(c as BoostChannel.Dispatcher.MultiDispatchListener).host as BoostDelegate
    }

    // Ignores the input and returns an already completed task holding the captured object.
    override fun then(p0: Any?): Task<Any?> {
        val aVar: com.google.firebase.remoteconfig.internal.a_2.a_3 =c as com.google.firebase.remoteconfig.internal.a_2.a_3
        return Tasks.forResult<Any?>(aVar)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(p0: Task<Any?>): Any? {
        val taskCompletionSource: TaskCompletionSource<Any?> =c as TaskCompletionSource<Any?>
        if (p0.isSuccessful) {
            taskCompletionSource.trySetResult(p0.getResult())
        } else {
            val exception: Exception? =p0.getException()
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception!!)
            return null
        }
        return null
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Hands each Flutter message, with its reply, to the shared-preferences handler bound to
        // the captured API.
        io.flutter.plugins.sharedpreferences.a_2.b(c as Messages.SharedPreferencesApi ,message,reply)
    }
}
