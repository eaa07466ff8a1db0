/*
 * Declares a Room database that holds Message rows and exposes them through messageDao, with one
 * shared instance held in the companion object.
 */
package com.sylabex.ofo.business.chat.notification

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.sylabex.OfoApp
import com.sylabex.app.ui.chat.notification.MessageDao

@Database(entities = [Message::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract val messageDao: MessageDao

    companion object {

        /**
         * Built when the companion is first accessed, from OfoApp.instance, so that application
         * object must already be set by then.
         */
        val instance: AppDatabase = Room.databaseBuilder(
            OfoApp.instance,
            AppDatabase::class.java,
            "uni-database-message"
        ).build()
    }

}
