/*
 * Exercises the hot-start ad inside TestBackend.withServerAds with the hot-start ad keys. The
 * first test waits for an ad to be cached and sends the main activity to the background and back.
 * It then checks that exactly one AdFullscreenDialog was resumed and later goes away. The second
 * test adds a subscriber rule that limits hot-start ads after a deposit, and checks that a deposit
 * stamped now turns the enabled flag off.
 */
package app.ad

import androidx.fragment.app.Fragment
import app.core2.TimeUtils
import androidx.fragment.app.FragmentManager
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** A6, Q6: with the server's hot-start ads on, coming back to the app plays the app-open ad in its full-screen dialog. */
@RunWith(AppRunner::class)
class HotStartAdTest {
    @Test
    fun comingBackToTheAppPlaysTheAppOpenAd() = TestBackend.withServerAds("enableHotStartAd", "enable_hot_start_ad") {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting for a cached ad first means the return from the background has one ready.
        settleUntil { HotStartAdManager.isHotStartAdEnabled && HotStartAdManager.getInstance().loader.cachedAds.isNotEmpty() }
        val shown = ArrayList<Fragment>()
        // Records each fragment resumed in the activity's own manager; the false flag leaves out
        // child managers. The dialog can then be found after the fact.
        main.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { shown += f }
        }, false)

        // Background then foreground: the hot start itself.
        main.pause().stop().start().resume()
        // Waits for the back_ad_rate_time entry to be written before looking for the dialog.
        settleUntil { MMKV.f().getLong("back_ad_rate_time", 0) > 0 }
        val dialog = shown.filterIsInstance<AdFullscreenDialog>().single()
        settleUntil { dialog.isRemoving || dialog.isDetached || !dialog.isAdded }
    }

    /** A subscriber who paid a moment ago, with the server's rule keeping hot-start ads off for 3 days after a deposit, gets none. */
    @Test
    fun aDepositJustMadeKeepsTheHotStartAdOff() = TestBackend.withServerAds("enableHotStartAd", "enable_hot_start_ad") {
        val settings = TestBackend.server.store.seedMap("settings")
        settings["subscriber_ad_rule"] = mapOf("limit_day" to 3, "limit_ad_type" to listOf("hotStartAd"))
        try {
            signInByPhone(newPhone())
            Robolectric.buildActivity(MainActivity::class.java).setup()
            settleUntil { HotStartAdManager.isHotStartAdEnabled }
            PaymentManager.accountInfo.is_first_charge_diamonds = false
            // With the first-charge flag cleared and the last deposit set to now, the three-day
            // rule applies and the flag reads false at once, without settling.
            PaymentManager.accountInfo.last_deposit_time = TimeUtils.now()
            assertFalse(HotStartAdManager.isHotStartAdEnabled)
        } finally {
            settings.remove("subscriber_ad_rule")
        }
    }
}
