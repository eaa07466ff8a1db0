package com.sylabex.party.avatar

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.ofo.business.login.LoginModel
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.app.R
import com.sylabex.ofo.business.push.OfoFirebaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend
import testsupport.AppRunner
import java.io.File
import kotlin.concurrent.thread

/**
 * A cropped photo picked on the upload screen is uploaded with the chosen style for the price shown and opens the
 * factory on its avatar, made when its push comes.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarUploadTest {
    @Test
    fun aCroppedPhotoIsUploadedAndTheFactoryOpens() {
        signInByPhone(newPhone())
        // The upload's price (the seed's 50 diamonds): nothing here grants diamonds.
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 50
        val screen = Robolectric.buildActivity(AvatarUploadPhotoActivity::class.java).setup().get()
        settleUntil { screen.styleAdapter?.styleList?.isNotEmpty() == true }
        val photo = File(screen.cacheDir, "face.png")
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .let { b -> photo.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val media = LocalMedia().apply { cutPath = photo.absolutePath; path = photo.absolutePath }

        AvatarPickCallback(screen).onCropped(media, photo.absolutePath)

        settleUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
        val opened = shadowOf(screen.application).nextStartedActivity
        assertEquals(AvatarFactoryActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("rawFileId")!!.isNotEmpty())
        assertEquals(0L, (TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] as Number).toLong())

        // The made avatar's push (FCM hands it over on a worker thread) moves the factory from generating to the avatar.
        val factory = Robolectric.buildActivity(AvatarFactoryActivity::class.java, opened).setup().get()
        val raw = opened.getStringExtra("rawFileId")
        val push = Bundle().apply {
            putString("type", "manga_avatar")
            putString("avatar_status", "3")
            putString("info", "{\"fileid\":\"$raw\",\"raw_fileid\":\"$raw\",\"product_id\":\"p1\"}")
        }
        thread { OfoFirebaseService().onMessageReceived(RemoteMessage(push)) }.join()
        settleUntil { factory.findViewById<TextView>(R.id.tv_bottom_btn).isShown }
        assertEquals(factory.getString(R.string.save_as_my_avatar), factory.findViewById<TextView>(R.id.tv_bottom_btn).text.toString())
    }
}
