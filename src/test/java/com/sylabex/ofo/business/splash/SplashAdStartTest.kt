package com.sylabex.ofo.business.splash

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config3.ConfigCache
import app.network.ApiService
import app.splash.SplashResourceManager
import app.util3.JsonUtils
import com.sylabex.party.entity.PartyActivitiesBanner
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/**
 * A signed-in user whose main screen downloaded the seed's splash ad sees it before the main screen at the next start;
 * an ad whose file the server lacks is not stored.
 */
@RunWith(AppRunner::class)
class SplashAdStartTest {
    @Test
    fun aDueSplashAdShowsAtStart() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        signInByPhone(newPhone())
        val sns = ApiService.api.create(SnsApi::class.java)
        val user = runBlocking {
            sns.updateUserInfo(mapOf("nickname" to "Ama", "gender" to "girl", "birthdate" to "1997-03-02", "prefer_age_range" to "20-30",
                "photos_v2" to listOf(mapOf("file_id" to "p1"))), "register")
        }.data!!
        LoginModel.saveUser(user) // a finished profile
        // the operator puts an ad whose file is not on the server before the seed's; taken out after this test
        val settings = TestBackend.server.store.seedMap("settings")
        val seeded = settings.getValue("splash_ads") as List<*>
        settings["splash_ads"] = listOf(mapOf("banner_type" to "native", "fileid" to "sp_gone", "file_type" to "png", "thumbnail" to "",
            "url" to "", "name" to "Gone", "h5_height" to "", "days_between_show" to 0)) + seeded
        try {
            // a start of the main screen fetches the config, and the next one's start-up download stores the ads
            Robolectric.buildActivity(MainActivity::class.java).setup()
            settleUntil { "sp_gone" in ConfigCache.getString("splash_ads", "") }
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val (gone, ad) = JsonUtils.fromJsonList(PartyActivitiesBanner::class.java, ConfigCache.getString("splash_ads", "")).map { SplashResourceManager.fileOf(it) }
            settleUntil { ad.isFile && ad.readBytes().contentEquals(TestBackend.server.store.files["splash_spring"]) }
            assertFalse(gone.exists())
            generateSequence { shadowOf(application).nextStartedActivity }.count()

            Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
            settleUntil { shadowOf(application).peekNextStartedActivity() != null }
            val started = shadowOf(application).nextStartedActivity
            assertEquals(OfoSplashAdsActivity::class.java.name, started.component!!.className)
            assertEquals("splash_spring", (started.getSerializableExtra("splash_item") as SplashItem).info!!.fileid)
        } finally {
            settings["splash_ads"] = seeded
        }
    }
}
