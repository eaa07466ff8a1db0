package com.sylabex.ofo.business.push

import android.os.Bundle
import app.util.PartyMessageHelper
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend
import kotlin.concurrent.thread

/** The get_log push uploads the day's log file to the server. */
@RunWith(AppRunner::class)
class LogUploadPushTest {
    @Test
    fun theGetLogPushUploadsTheDaysLog() {
        signInByPhone(newPhone())
        thread { OfoFirebaseService().onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "cmd"); putString("action", "get_log") })) }.join()

        val logs = File(PartyMessageHelper.logger!!.b)
        // the day's file as it was when the upload copied it: the start of the file the app keeps writing
        fun uploaded(log: ByteArray) = logs.listFiles()!!.filter { !it.name.endsWith(".copy") }.map { it.readBytes() }
            .any { day -> day.size >= log.size && day.copyOf(log.size).contentEquals(log) }
        settleUntil { TestBackend.server.store.files.values.any { it.isNotEmpty() && uploaded(it) } }
    }
}
