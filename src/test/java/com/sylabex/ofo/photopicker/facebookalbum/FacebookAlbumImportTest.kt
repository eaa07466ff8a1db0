/*
 * Runs the Facebook photo import from the photo-type dialog to a cropped file. A system property
 * picks the Facebook account the test backend answers for, and a MediaCropCallback set on
 * PicTypeDialog captures the cropped media. Each later screen, the album and then the crop
 * activity, is built by hand from the intent the screen before it started. The final check
 * compares the cropped file's bytes with the photo the backend serves.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.base.third.MediaCropCallback
import app.base.third.PicTypeDialog
import app.landenor.FacebookAlbumFragment
import app.ui2.showShowable
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** B8: the photo-type dialog's "Facebook photos" signs in to Facebook, shows the account's album from the Graph API, crops the photo tapped and hands the picture on. */
@RunWith(AppRunner::class)
class FacebookAlbumImportTest {
    /**
     * Clears the account property after each test, so a failure midway cannot leave it set for
     * later tests.
     */
    @After
    fun noAccount() { System.clearProperty("ofo.facebook_account") }

    @Test
    fun facebookPhotosShowsTheAccountsAlbumAndCropsThePhotoTapped() {
        System.setProperty("ofo.facebook_account", "100078")
        AppSteps.signUp()
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var cropped: LocalMedia? = null
        PicTypeDialog.callback = object : MediaCropCallback {
            override fun onCropFinished() {}
            override fun onCropped(media: LocalMedia, path: String) { cropped = media }
            override fun onMediaSelected(localPaths: List<String?>?) {}
        }
        PicTypeDialog().showShowable(host)
        // Runs pending main-looper work so the dialog is attached and its binding exists before
        // the tap.
        shadowOf(Looper.getMainLooper()).idle()
        host.supportFragmentManager.fragments.filterIsInstance<PicTypeDialog>().single().binding.facebookPhoto.performClick()
        val toAlbum = shadowOf(application).nextStartedActivity
        assertEquals(FaceBookAlbumActivity::class.java.name, toAlbum.component!!.className)
        val album = Robolectric.buildActivity(FaceBookAlbumActivity::class.java, toAlbum).setup().get()
        fun grid() = album.supportFragmentManager.fragments.filterIsInstance<FacebookAlbumFragment>().firstOrNull()?.binding?.ofoList?.recyclerView
        settleUntil { grid()?.findViewHolderForAdapterPosition(0) != null }
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val crop = shadowOf(application).nextStartedActivity
        // The first seeded photo id gives the backend image URL that the crop screen is expected
        // to receive as its input.
        val first = (TestBackend.server.store.seed["facebook_photos"] as List<*>).first()
        val photo = TestBackend.server.baseUrl() + "api/sns/v1/app/simage/$first"
        assertEquals(photo, crop.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI).toString())
        // The crop screen hands back the picture; the dialog gets the file and the album closes.
        val done = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        // Feeds the crop screen's result code and intent back to the album as the answer to the
        // crop intent, since the two activities were built separately.
        shadowOf(album).receiveResult(crop, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        settleUntil { cropped != null && album.isFinishing }
        assertArrayEquals(java.net.URL(photo).readBytes(), java.io.File(cropped!!.cutPath).readBytes())
    }
}
