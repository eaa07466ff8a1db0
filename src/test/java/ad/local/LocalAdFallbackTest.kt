/*
 * Checks the local fallback ad from start to finish under Robolectric. The test turns on reward
 * ads in the test backend's settings, adds one local ad entry whose video file the server holds,
 * and lets the config load and the video download. It then opens a private chat. The chat's call
 * button leads through the reward screen to the local ad screen. Only closing the ad after its
 * video's completion hides the chat's call ad mark. The finally block puts the shared backend
 * store back, so other tests see the earlier settings.
 */
package ad.local

import android.content.Intent
import android.view.View
import android.widget.VideoView
import app.config3.AsrConfig
import app.config3.ConfigModel
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.TwoImUsers
import com.valdator.app.ad.local.LocalAdActivity
import com.valdator.app.ad.ui.CommonRewardActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppRunner
import testsupport.TestBackend

/** Q5: when no rewarded ad comes in time (the ad SDK has not started), the config's local ad stands in; closed after its video, it pays its caller. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LocalAdFallbackTest {
    /**
     * The settings map's "asr" entry is cast to a mutable map so the test can change it in place.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theLocalAdUnlocksTheChatsCallWhenNoAdComesInTime() {
        val settings = TestBackend.server.store.seedMap("settings")
        val asr = settings["asr"] as MutableMap<String, Any?>
        asr["enableRewardAd"] = true
        // The local ad list is stored as the string of a JSON array with one entry, whose file_id
        // names the 64-byte file added on the next lines.
        val local = JSONObject().put("app_name", "Lit").put("file_id", "video1").put("bundle_id", "com.example.lit")
        settings["internal_rewardvideo"] = JSONArray().put(local).toString()
        TestBackend.server.store.files["video1"] = ByteArray(64)
        try {
            val users = TwoImUsers(newPhone())
            ConfigModel.fetchConfig()
            // Polls until the flag read from the fetched config is true, so the download and the
            // chat see the new setting.
            settleUntil { AsrConfig.getBoolean("enableRewardAd", false) }
            // the home screen's start task fetches the local ad's video from the server
            runBlocking { LocalAdDownloader.checkAndDownloadCoroutine() }
            val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
                Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
            val fragment = chat.supportFragmentManager.fragments.filterIsInstance<OfoConversationFragment>().single()
            val adMark = fragment.callAdMark!!
            // The mark shows while the call is still unpaid.
            assertEquals(View.VISIBLE, adMark.visibility)
            val started = ArrayList<Intent>()
            fun startedScreen(type: Class<*>): Intent? {
                // nextStartedActivity hands out each recorded start only once, so every pending
                // intent is drained into started first. The latest intent of the wanted class is
                // then returned, or null if there is none.
                generateSequence { shadowOf(chat.application).nextStartedActivity }.forEach { started += it }
                return started.lastOrNull { it.component?.className == type.name }
            }
            // Each showing clears the record and taps call. It then builds the reward screen from
            // the intent that started it. The local ad screen that this one starts is built the
            // same way and returned.
            fun showAd(): LocalAdActivity {
                started.clear()
                fragment.callButton!!.performClick()
                Robolectric.buildActivity(CommonRewardActivity::class.java, startedScreen(CommonRewardActivity::class.java)).setup()
                settleUntil { startedScreen(LocalAdActivity::class.java) != null }
                return Robolectric.buildActivity(LocalAdActivity::class.java, startedScreen(LocalAdActivity::class.java)).setup().get()
            }
            // closed before its video has played, the ad pays nothing
            val unwatched = showAd()
            // Closed before completion, the ad finishes but pays nothing, so the mark stays
            // visible.
            unwatched.findViewById<View>(R.id.iv_close).performClick()
            assertEquals(true, unwatched.isFinishing)
            assertEquals(View.VISIBLE, adMark.visibility)

            val ad = showAd()
            // the player reaches the video's end (Robolectric's VideoView plays nothing: its shadow holds the app's listener)
            shadowOf(ad.findViewById<VideoView>(R.id.player_view)).onCompletionListener.onCompletion(null)
            // The completion listener was fired by hand just above, so this close comes after a
            // played video.
            ad.findViewById<View>(R.id.iv_close).performClick()

            assertEquals(true, ad.isFinishing)
            // GONE shows the call was paid for by the watched ad.
            assertEquals(View.GONE, adMark.visibility)
        } finally {
            // Restores the shared store so later tests start with reward ads off and no local ad
            // or video.
            asr["enableRewardAd"] = false
            settings["internal_rewardvideo"] = ""
            TestBackend.server.store.files.remove("video1")
        }
    }
}
