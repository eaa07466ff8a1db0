package app.ads

import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.home.entity.HomeAdItem
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** Q4: with the server's home native ads on, the card stack gets native ad cards among the users. */
@RunWith(AppRunner::class)
class HomeNativeAdTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theHomeCardsGetNativeAdCards() {
        val settings = TestBackend.server.store.seedMap("settings")
        val asr = settings["asr"] as MutableMap<String, Any?>
        settings["enable_ad"] = true
        settings["ad_rule"] = mapOf("enableHomeNativeAd" to true)
        asr["enable_home_native_ad"] = true
        try {
            val home = AppSteps.openHome()
            settleUntil { home.adapter.data.any { it is HomeAdItem } }
        } finally {
            settings["enable_ad"] = false
            settings.remove("ad_rule")
            asr["enable_home_native_ad"] = false
        }
    }
}
