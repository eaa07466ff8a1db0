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
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowStatFs
import testsupport.AppRunner
import testsupport.TestBackend
import kotlin.concurrent.thread

/** The get_log push uploads the day's log file to the server. */
@RunWith(AppRunner::class)
class LogUploadPushTest {
    @Test
    fun theGetLogPushUploadsTheDaysLog() {
        val logs = File(PartyMessageHelper.logger!!.b)
        // the device has room for logs (Robolectric's file system reports none free unless told)
        ShadowStatFs.registerStats(logs, 1 shl 20, 1 shl 20, 1 shl 20)
        signInByPhone(newPhone())
        settleUntil { logs.listFiles()!!.any { it.length() > 0 } }
        val service = Robolectric.buildService(OfoFirebaseService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "cmd"); putString("action", "get_log") })) }.join()

        // the day's file as it was when the upload copied it: the start of the file the app keeps writing
        fun uploaded(log: ByteArray) = logs.listFiles()!!.filter { !it.name.endsWith(".copy") }.map { it.readBytes() }
            .any { day -> day.size >= log.size && day.copyOf(log.size).contentEquals(log) }
        settleUntil { TestBackend.server.store.files.values.any { it.isNotEmpty() && uploaded(it) } }
    }
}
