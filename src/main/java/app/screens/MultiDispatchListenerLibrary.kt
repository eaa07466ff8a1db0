package app.screens

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import broadcast.BroadcastCenter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import fetch.FetchStatusException
import records.ContactRecord
import java.util.Date

/**
 * The branches of MultiDispatchListener that are library code R8 merged into it: a Firebase
 * transport event-store query (apply) and a Firebase Remote Config fetch continuation (then).
 * They compile against no served library's public API and no app code reaches them, so this file
 * stays out of the build (named in the README).
 */
class MultiDispatchListenerLibrary(
    @JvmField val callback: Any?,
    @JvmField val arguments: Any?
) : ConversationManager.Query, Continuation<Any?, Any?>, BroadcastCenter.Receiver.BroadcastListener,
    ResultCallback2 {
    /**
     * Returns true only when a context id exists for the record and at least one event row has
     * that context_id.
     */
    override fun apply(p0: Any?): Any? {
        val conversationManager = callback as ConversationManager
        val contactRecord = arguments as ContactRecord
        // The id is looked up through p0, while the row check below runs on conversationManager's
        // own database.
        val l: Long? = ConversationManager.findContextId(p0 as SQLiteDatabase, contactRecord)
        val flag: Boolean
        if (l == null) {
            flag = false
        } else {
            val database: SQLiteDatabase = conversationManager.database()
            val cursor: Cursor =
                database.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(l.toString()))
            // The cursor is closed in finally, even if moveToNext throws.
            try {
                flag = cursor.moveToNext()
            } finally {
                cursor.close()
            }
        }
        return flag
    }

    override fun then(p0: Task<Any?>): Any? {
        val firebaseRemoteConfig = this.callback as com.google.firebase.remoteconfig.internal.a_2
        val date = this.arguments as Date
        // On success, a status of -1 and the fetch time from date are written while synchronized
        // on the same monitor as other writers of that object.
        if (p0.isSuccessful) {
            val metadataClient = firebaseRemoteConfig.h
            synchronized(metadataClient.b) {
                metadataClient.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
            }
        } else {
            val firebaseException = p0.exception
            // A failed task with no exception records nothing; FetchStatusException and all other
            // exceptions take different paths.
            if (firebaseException != null) {
                if (firebaseException is FetchStatusException) {
                    firebaseRemoteConfig.h.d()
                } else {
                    firebaseRemoteConfig.h.c()
                }
            }
        }
        // Returns the incoming task unchanged, so the chain continues with the original result.
        return p0
    }
}
