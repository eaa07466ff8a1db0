/*
 * Signs a new user in by phone, fetches the remote config and builds the settings screen, then
 * taps three rows one after another and checks the intent each tap starts. Every click is followed
 * at once by a read of the application shadow's nextStartedActivity, which hands back started
 * intents in order, so each read matches the click just before it. The feedback and guideline
 * checks fetch real pages from the url extras, so the server must answer them.
 */
package app.hilt4

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config3.ConfigModel
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.more.AccountActivity
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.more.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import java.net.URL

/** The settings rows open their screens; the feedback and community guidelines rows open the pages that the server serves. */
@RunWith(AppRunner::class)
class SettingsFragmentTest {
    @Test
    fun theRowsOpenTheirScreensAndFeedbackLoadsTheServersPage() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        signInByPhone(appsteps.AppSteps.newPhone())
        ConfigModel.fetchConfig()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The wait needs both the view and a non-empty "feedback_url" in the config cache, so the
        // feedback row is tapped only once the fetched config holds a page address.
        settleUntil { activity.findViewById<View>(R.id.feedback) != null && app.config3.ConfigCache.getString("feedback_url", "").isNotEmpty() }

        activity.findViewById<View>(R.id.account).performClick()
        assertEquals(AccountActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)

        activity.findViewById<View>(R.id.feedback).performClick()
        val feedback = shadowOf(application).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component?.className)
        // readText downloads the page named by the intent's url extra; the assertion message is
        // the page itself, so a failure prints what came back.
        val page = URL(feedback.getStringExtra("url")).readText()
        assertTrue(page, page.contains("<form"))

        activity.findViewById<View>(R.id.guideline).performClick()
        // The guideline row's target class is not checked here, only that its url serves a page
        // holding that heading.
        assertTrue(URL(shadowOf(application).nextStartedActivity.getStringExtra("url")).readText().contains("Community Guidelines"))
    }
}
