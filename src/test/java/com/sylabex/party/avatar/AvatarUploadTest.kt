package com.sylabex.party.avatar

import android.graphics.Bitmap
import android.graphics.Color
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.AppRunner
import java.io.File

/** A cropped photo picked on the upload screen is uploaded with the chosen style and opens the factory on its avatar. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarUploadTest {
    @Test
    fun aCroppedPhotoIsUploadedAndTheFactoryOpens() {
        signInByPhone(newPhone())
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
    }
}
