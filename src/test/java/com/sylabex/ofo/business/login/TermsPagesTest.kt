/*
 * Checks that the legal links open pages the test backend serves. On the splash screen, the test
 * finds the clickable spans inside the agree text and calls their onClick directly. After signUp,
 * it clicks the two rows of PartySettingActivity. Each click should start BasicWebActivity, and
 * opened() reads that intent's url extra and fetches the page body so its title text can be
 * checked.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.TextView
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import appsteps.AppSteps.startedActivity
import com.sylabex.app.R
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.party.PartySettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import java.net.URL

/** B1, H4: the login screen's Terms and Privacy links, and the party settings' rows, open the server's pages. */
@RunWith(AppRunner::class)
class TermsPagesTest {
    /**
     * readText does a real blocking HTTP GET on the test thread, so the url extra has to reach a
     * running server.
     */
    private fun opened() = URL(startedActivity(BasicWebActivity::class.java).getStringExtra("url")).readText()

    @Test
    fun theLoginLinksAndThePartySettingsRowsOpenTheTermsAndPrivacyPages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // isShown is true only once the view and all its ancestors are visible, and the safe call
        // covers the time before the view exists.
        settleUntil { splash.findViewById<View>(R.id.agree)?.isShown == true }
        val agree = splash.findViewById<TextView>(R.id.agree)
        (agree.text as Spanned).getSpans(0, agree.text.length, TermsLinkSpan::class.java).single().onClick(agree)
        assertTrue(opened().contains("Terms of Use"))
        (agree.text as Spanned).getSpans(0, agree.text.length, PrivacyPolicyLinkSpan::class.java).single().onClick(agree)
        assertTrue(opened().contains("Privacy Policy"))

        signUp()
        val settings = Robolectric.buildActivity(PartySettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.view_terms_of_use).performClick()
        assertTrue(opened().contains("Terms of Use"))
        settings.findViewById<View>(R.id.view_privacy_policy).performClick()
        assertTrue(opened().contains("Privacy Policy"))
    }
}
