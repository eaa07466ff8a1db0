package party.dialog

import app.party.view.ImagePreloader
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppRunner

/**
 * H5: the party list's activity popup shows the server's banner, preloaded, when the user comes back to the party tab;
 * its tap opens the banner's page.
 */
@RunWith(AppRunner::class)
class ActivityPopupTest {
    @Test
    fun thePartyTabPopsUpThePreloadedBanner() {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { main.binding.naviBar.selectedTab?.pageName == "home" }
        ShadowChoreographer.setPaused(true)
        settleUntil { PartyListActivityDialog.bannerInfo?.res?.any { ImagePreloader.getCachedFile(it.fileid) != null } == true }
        // the tab's first opening shows its guide; the popup comes when the user is back on it
        main.binding.naviBar.findChildByTag("party")!!.performClick()
        main.binding.naviBar.findChildByTag("home")!!.performClick()
        main.binding.naviBar.findChildByTag("party")!!.performClick()
        var popup: PartyListActivityDialog? = null
        settleUntil { popup = main.supportFragmentManager.fragments.filterIsInstance<PartyListActivityDialog>().firstOrNull(); popup?.view != null }
        assertEquals("Music lounge", popup!!.banners!![popup!!.index].name)
        // its picture opens the banner's page of the server, whose Join link is the room's link
        popup!!.requireView().findViewById<android.view.View>(com.sylabex.app.R.id.iv_pic).performClick()
        val page = java.net.URL(startedActivity(BasicWebActivity::class.java).getStringExtra("url")).readText()
        assertTrue(page, page.contains("href=\"ofo://ofoproject/party/room?party_id=p_seed_lounge\""))
    }
}
