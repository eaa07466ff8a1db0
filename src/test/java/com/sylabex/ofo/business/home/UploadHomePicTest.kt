/*
 * Drives the home photo upload screen with a real JPEG. After sign-up it builds
 * UploadHomePicActivity, finds its one ChoosePhotoFragment and taps choose. It then writes a
 * 600x800 solid-colour image to the cache directory and hands that file's Uri to the picker's
 * result callback. Once the activity is finishing, it compares the server store's photo list with
 * the current user's.
 */
package com.sylabex.ofo.business.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.photo.ChoosePhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend
import java.io.File

/** The home photo upload screen (D9): the photo picked is uploaded, saved as the user's first photo, and the screen closes. */
@RunWith(AppRunner::class)
class UploadHomePicTest {
    @Test
    fun thePickedPhotoBecomesTheFirstPhoto() {
        signUp()
        val activity = Robolectric.buildActivity(UploadHomePicActivity::class.java).setup().get()
        // single() fails the test if the screen holds no chooser or more than one.
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<ChoosePhotoFragment>().single()
        activity.findViewById<android.view.View>(R.id.choose).performClick()
        val file = File(activity.cacheDir, "picked.jpg")
        val picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.rgb(200, 120, 40)) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // What the system photo picker hands back.
        chooser.picker.onPickResult(listOf(Uri.fromFile(file)))
        // The store is read only after the activity starts finishing.
        settleUntil { activity.isFinishing }
        val saved = TestBackend.server.store.user(LoginModel.currentUser.user_id)["photos"] as List<*>
        assertEquals(1, saved.size)
        // Comparing whole lists checks that the local user model holds the same photo list the
        // server saved.
        assertEquals(saved, LoginModel.currentUser.photos)
    }
}
