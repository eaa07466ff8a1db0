/*
 * Loads one batch of stored events and their metadata from an SQLite database for a record. The
 * batch is filled first from the record's own priority and then from each other priority until
 * config.maxBatchSize() is reached. The event_metadata rows for all loaded ids are then read, and
 * each event that has any is rebuilt in the list.
 */
package app.screens

import android.database.sqlite.SQLiteDatabase
import callbacks.CursorCallback
import priority.Priority
import records.ContactRecord

/**
 * The branch of CompositeListener that is library code R8 merged into it: a Firebase transport
 * event-store batch load (apply). It compiles against no served library's public API and no app
 * code reaches it, so this file stays out of the build (named in the README).
 */
class CompositeListenerLibrary(
    @JvmField val callback: Any?,
    @JvmField val arguments: Any?
) : ConversationManager.Query, VisibilityListener, ResultCallback2, Callback {
    override fun apply(p0: Any?): Any? {
        val conversationManager = callback as ConversationManager
        val contactRecord = arguments as ContactRecord
        val database = p0 as SQLiteDatabase
        val config = conversationManager.config
        val events = conversationManager.loadEvents(database, contactRecord, config.maxBatchSize())
        for (priority in Priority.values()) {
            if (priority != contactRecord.priority()) {
                // This is the budget left for this priority: a limit of 100 with 60 events loaded
                // lets the next priority load at most 40, and 0 or less stops the loop.
                val remaining = config.maxBatchSize() - events.size
                if (remaining <= 0) {
                    break
                }
                // This is a copy of the record that differs only in priority and keeps its name
                // and extras.
                val builder = ContactRecord.builder()
                builder.setName(contactRecord.name())
                builder.setPriority(priority)
                builder.extras = contactRecord.extras()
                events.addAll(conversationManager.loadEvents(database, builder.build(), remaining))
            }
        }
        val metadata = HashMap<Long, Set<ConversationManager.Metadata>>()
        val query = StringBuilder("event_id IN (")
        // Ids are joined with commas and no trailing one, giving event_id IN (4,7,9).
        for (i in events.indices) {
            query.append(events[i].id())
            if (i < events.size - 1) {
                query.append(',')
            }
        }
        query.append(')')
        ConversationManager.tryWithCursor(
            database.query(
                "event_metadata", arrayOf("event_id", "name", "value"), query.toString(), null,
                null, null, null
            ), CursorCallback(metadata, 2)
        )
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events with no metadata rows keep their original object.
            if (!metadata.containsKey(event.id())) {
                continue
            }
            val eventBuilder = event.event().toBuilder()
            for (entry in metadata[event.id()]!!) {
                eventBuilder.addMetadata(entry.name, entry.value)
            }
            // iterator.set swaps the rebuilt event in place, keeping list order and size.
            iterator.set(SimpleStoredEvent(event.id(), event.record(), eventBuilder.build()))
        }
        return events
    }

}
