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
    @Test
    fun theHomeCardsGetNativeAdCards() = TestBackend.withServerAds("enableHomeNativeAd", "enable_home_native_ad") {
        val home = AppSteps.openHome()
        settleUntil { home.adapter.data.any { it is HomeAdItem } }
    }
}
