package ad.local

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config3.ConfigCache
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.valdator.app.ad.local.AdLocalRewardInfo
import com.valdator.app.ad.local.LocalAdActivity
import com.valdator.app.ad.ui.CommonRewardActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** When no rewarded ad comes in time, the config's local ad stands in. */
@RunWith(AppRunner::class)
class LocalAdFallbackTest {
    @Test
    fun theLocalAdShowsWhenNoAdComesInTime() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        signInByPhone(newPhone())
        val local = JSONObject().put("app_name", "Lit").put("file_id", "video1").put("bundle_id", "com.example.lit")
        ConfigCache.setConfig(JSONObject(ConfigCache.config.toString()).put("internal_rewardvideo", JSONArray().put(local).toString()))

        val intent = Intent(application, CommonRewardActivity::class.java)
            .putExtra("unit_id", "unit").putExtra("scene", "unlock").putExtra("listener", "unlock")
        val screen = Robolectric.buildActivity(CommonRewardActivity::class.java, intent).setup().get()

        val started = ArrayList<Intent>()
        settleUntil {
            generateSequence { shadowOf(application).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == LocalAdActivity::class.java.name }
        }
        val ad = started.first { it.component?.className == LocalAdActivity::class.java.name }
        assertEquals("video1", (ad.getSerializableExtra("adLocalRewardInfo") as AdLocalRewardInfo).file_id)
        assertEquals(true, screen.isFinishing)
    }
}
