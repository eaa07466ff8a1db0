/*
 * Checks that notifications built from pushes show the right avatar bitmap. Each test takes a
 * photo file id from the backend's user store and sends a push to a Robolectric-built service on a
 * worker thread. assertNotificationShows then inflates the last posted notification's custom view.
 * It compares a pixel of its avatar with the image the backend serves for that id. NATIVE graphics
 * mode gives bitmaps real pixels, so the comparison means something.
 */
package com.sylabex.ofo.business.push

import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.app.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.AppRunner
import testsupport.TestBackend
import kotlin.concurrent.thread

/** A push about another user, with the app in the background, posts a notification that shows their picture. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationPictureTest {
    @Test
    fun theCoupleOnlinePushShowsTheCouplesPicture() {
        signInByPhone(newPhone())
        // Uses the first stored user that has a photo; firstNotNullOf throws if no user has one.
        val photo = TestBackend.server.store.users.values.firstNotNullOf { (it["photos"] as? List<*>)?.firstOrNull()?.toString() }
        // The couple's info is sent as a JSON string, with avatar set to that photo's file id.
        val couple = JSONObject().put("nickname", "Amara").put("avatar", photo).toString()
        val service = Robolectric.buildService(OfoFirebaseService::class.java).create().get()
        thread {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("lit_label", "ofo_cp_online"); putString("virtual_user_info", couple); putString("content", "Amara is online")
            }))
        }.join()
        assertNotificationShows(photo)
    }

    /** A chat message's push names its sender; the server's answer about them gives the picture. */
    @Test
    fun aMessagePushShowsTheSendersPicture() {
        signInByPhone(newPhone())
        val sender = TestBackend.server.store.users.values.first { (it["photos"] as? List<*>)?.isNotEmpty() == true }
        // The payload carries no picture, only the sender's gened_id as targetId and fromUserId,
        // plus the nickname as title.
        val message = JSONObject().put("rc", JSONObject().put("conversationType", "1").put("targetId", sender["gened_id"]))
            .put("fromUserId", sender["gened_id"]).put("title", sender["nickname"]).put("content", "Hi there")
        val service = Robolectric.buildService(OfoFirebaseService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage(Bundle().apply { putString("message", message.toString()) })) }.join()
        assertNotificationShows((sender["photos"] as List<*>)[0].toString())
    }

    private fun assertNotificationShows(photo: String) {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        settleUntil { notifications.allNotifications.isNotEmpty() }
        // contentView is a RemoteViews, so apply inflates it into a real view tree under a
        // throwaway FrameLayout.
        val shown = notifications.allNotifications.last().contentView.apply(application, FrameLayout(application))
        val avatar = (shown.findViewById<ImageView>(R.id.avatar).drawable as BitmapDrawable).bitmap
        val served = TestBackend.server.store.files.getValue(photo).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Compares the served image at (8, 8) with the avatar's centre, since the shown avatar may
        // be scaled; a 96 by 96 avatar is sampled at (48, 48).
        assertEquals(served.getPixel(8, 8), avatar.getPixel(avatar.width / 2, avatar.height / 2))
    }
}
