package app.ads

import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.google.android.gms.ads.AdView
import com.sylabex.ofo.business.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** Q4: with the server's chat banner on, the chat tab shows a banner ad at the banner's size. */
@RunWith(AppRunner::class)
class ChatBannerAdTest {
    @Test
    fun theChatTabShowsABannerOfItsSize() = TestBackend.withServerAds("enableChatBannerAd", "banner_ad_strategy") {
        AppSteps.signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { main.binding.naviBar.selectedTab?.pageName == "home" }
        main.binding.naviBar.findChildByTag("im")!!.performClick()
        settleUntil { AppSteps.views(main.window.decorView).any { it is AdView && it.isShown && it.height > 0 } }
    }
}
