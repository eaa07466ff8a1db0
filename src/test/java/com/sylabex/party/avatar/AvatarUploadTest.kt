package com.sylabex.party.avatar

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.view.ViewOutlineProvider
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.valdator.app.widget.corner.LitCornerImageView
import android.widget.TextView
import app.party.AvatarReviewFragment
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import appsteps.AppSteps.views
import app.chat.ui.RongImManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.view.View
import app.network.ApiService
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.PartyUserDetailActivity
import kotlinx.coroutines.runBlocking
import party.PartyApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend
import testsupport.AppRunner
import java.io.File

/**
 * A cropped photo picked on the upload screen is uploaded with the chosen style for the price shown and opens the
 * factory on its avatar, made when the server's push comes; the party tab's review shows once only one made while the
 * user was away from the factory; another user's AI avatar offers one's own.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarUploadTest {
    @Test
    fun aCroppedPhotoIsUploadedAndTheFactoryOpens() {
        signInByPhone(newPhone())
        // Two uploads' price (the seed's 50 diamonds each): nothing here grants diamonds.
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 100
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { RongImManager.isConnected() }
        val screen = Robolectric.buildActivity(AvatarUploadPhotoActivity::class.java).setup().get()
        settleUntil { screen.styleAdapter?.styleList?.isNotEmpty() == true }
        val photo = File(screen.cacheDir, "face.png")
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .let { b -> photo.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val media = LocalMedia().apply { cutPath = photo.absolutePath; path = photo.absolutePath }

        AvatarPickCallback(screen).onCropped(media, photo.absolutePath)

        val opened = startedActivity(AvatarFactoryActivity::class.java)
        assertTrue(opened.getStringExtra("rawFileId")!!.isNotEmpty())
        assertEquals(50L, (TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] as Number).toLong())

        // The server's push of the made avatar (over the IM that the main screen connected) moves the factory on.
        val factoryRun = Robolectric.buildActivity(AvatarFactoryActivity::class.java, opened).setup()
        val factory = factoryRun.get()
        settleUntil { factory.findViewById<TextView>(R.id.tv_bottom_btn).isShown }
        assertEquals(factory.getString(R.string.save_as_my_avatar), factory.findViewById<TextView>(R.id.tv_bottom_btn).text.toString())

        // The party tab's review doesn't offer for free the avatar that the factory showed with its prices.
        factoryRun.pause().stop().destroy()
        fun tab(tag: String) = fingerTap(views(main.window.decorView).first { it.tag == tag })
        tab("party")
        settleUntil { main.findViewById<View>(R.id.tv_ok)?.isShown == true }
        fingerTap(main.findViewById(R.id.tv_ok))
        val home = main.supportFragmentManager.fragments.filterIsInstance<PartyHomeFragment>().single()
        settleUntil { home.partyHomeViewModel.avatarReady.value != null }
        assertEquals(false, home.partyHomeViewModel.avatarReady.value!!.need_notify)

        // One made while the user is away from the factory is shown beside its photo on the party tab, once.
        AvatarPickCallback(screen).onCropped(media, photo.absolutePath)
        val away = startedActivity(AvatarFactoryActivity::class.java).getStringExtra("rawFileId")
        screen.finish()
        settleUntil { TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["avatar_status"] == 3 }
        tab("home"); tab("party")
        settleUntil { main.supportFragmentManager.fragments.any { it is AvatarReviewFragment && it.view != null } }
        val review = main.supportFragmentManager.fragments.filterIsInstance<AvatarReviewFragment>().single()
        assertEquals(away, review.avatarReadyResult.fileid)
        fingerTap(review.binding.ivClose)
        tab("home"); tab("party")
        settleUntil { home.partyHomeViewModel.avatarReady.value?.need_notify == false }
    }

    @Test
    fun anotherUsersAiAvatarOffersAUserWithNoneTheUploadScreen() {
        signInByPhone(newPhone())
        runBlocking { ApiService.api.create(PartyApi::class.java).changeAvatar(mapOf("avatar_type" to 3, "fileid" to "made_ai")) }
        val wearer = LoginModel.currentUser.virtual_user_info.virtual_uid
        signInByPhone(newPhone())
        val profile = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", wearer)).setup().get()
        settleUntil { profile.userDetailFragment?.userInfo != null }
        profile.findViewById<View>(R.id.avatar).performClick()
        val preview = Robolectric.buildActivity(PreviewImageActivity::class.java, startedActivity(PreviewImageActivity::class.java)).setup().get()
        val makeOwn = preview.findViewById<View>(R.id.ai_manage_cl)
        assertTrue(makeOwn.isShown)
        makeOwn.performClick()
        startedActivity(AvatarUploadPhotoActivity::class.java)
    }

    /** The party tab's avatar ring (setBorderWidth, as PartyHomeFragment sets it) shows at its whole width inside the circle. */
    @Test
    fun anAvatarsRingShowsAtItsWholeWidth() {
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        val avatar = OfoAvatarView(main)
        avatar.setBorderColor(Color.WHITE)
        avatar.setBorderWidth(10)
        avatar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        avatar.layout(0, 0, 100, 100)
        val drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        avatar.draw(Canvas(drawn))
        val ring = avatar.borderWidth
        // the ring's inner part, three quarters of its width in from the circle's edge
        assertEquals(Color.WHITE, drawn.getPixel(ring * 3 / 4, 50))
    }

    /** A corner image given a new radius once it is laid out clips to that radius (its outline is asked again). */
    @Test
    fun aCornerImageGivenANewRadiusClipsToIt() {
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = LitCornerImageView(main, null)
        main.setContentView(image)
        val own = image.outlineProvider
        val radii = mutableListOf<Float>()
        image.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                own.getOutline(view, outline)
                radii += outline.radius
            }
        }
        settleUntil { image.width > 0 && radii.isNotEmpty() }
        image.setCornerRadius(8)
        assertEquals(LitCornerImageView.dpToPx(main, 8f).toFloat(), radii.last())
    }
}
