package com.sylabex.party.avatar

import android.graphics.Bitmap
import android.graphics.Color
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import app.config3.ConfigModel
import app.config3.ConfigCache
import com.sylabex.ofo.business.login.LoginModel
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.AvatarStatusEvent
import testsupport.TestBackend
import testsupport.AppRunner
import java.io.File

/**
 * A cropped photo picked on the upload screen is uploaded with the chosen style for the price shown and opens the
 * factory on its avatar; once the server has made the avatar, its manga_avatar push reaches the app.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarUploadTest {
    val pushed = mutableListOf<AvatarStatusEvent>()

    @Subscribe
    fun onAvatarStatus(event: AvatarStatusEvent) {
        pushed += event
    }

    @Test
    fun aCroppedPhotoIsUploadedAndTheFactoryOpens() {
        signInByPhone(newPhone())
        // The upload's price (the seed's 50 diamonds): nothing here grants diamonds.
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 50
        EventBus.getDefault().register(this)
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
        // The phone login's own steps: the config, then the login, which connects the IM that carries the pushes.
        ConfigModel.fetchConfig()
        settleUntil { !ConfigCache.getBoolean("enable_im_lazy_load", true) }
        LoginModel.login2(screen, LoginModel.currentUser, "PH")
        settleUntil { pushed.any { it.status == 3 && !it.info?.fileid.isNullOrEmpty() } }
        EventBus.getDefault().unregister(this)
    }
}
