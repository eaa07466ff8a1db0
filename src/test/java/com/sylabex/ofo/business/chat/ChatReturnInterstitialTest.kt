/*
 * Turns on interstitials in the server's asr settings and sets the chat-return interval to 1. It
 * waits until fetched config shows that interval, then plays the lifecycle of a back press from a
 * chat. Opening the chat pauses and stops the main screen; going back pauses the chat, restarts
 * and resumes the main screen, then destroys the chat. An ad counts as shown once
 * AdTiming.lastShowTime moves past its earlier value, and the finally block resets the shared
 * settings.
 */
package com.sylabex.ofo.business.chat

import adtiming.AdTiming
import android.content.Intent
import app.config3.AsrConfig
import app.config3.ConfigModel
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** Q3: with the server's interstitials on for every return from a chat, leaving a chat shows an interstitial ad. */
@RunWith(AppRunner::class)
class ChatReturnInterstitialTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun leavingAChatShowsAnInterstitial() {
        val asr = TestBackend.server.store.seedMap("settings")["asr"] as MutableMap<String, Any?>
        asr["enableIntAd"] = true
        asr["IntervalChatReturnIntAd"] = 1
        try {
            val users = TwoImUsers(newPhone())
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            ConfigModel.fetchConfig()
            settleUntil { AsrConfig.getInt("IntervalChatReturnIntAd", 0) == 1 }
            // Recorded before leaving the main screen, so the wait below detects only a new show.
            val before = AdTiming.lastShowTime
            main.pause()
            val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
                Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup()
            main.stop()

            // Back: the chat pauses, home comes back, then the chat is destroyed
            chat.pause()
            // The main screen resumes before the chat stops, the order Android uses on back.
            main.start().resume()
            chat.stop().destroy()
            settleUntil { AdTiming.lastShowTime > before }
        } finally {
            asr["enableIntAd"] = false
            asr["IntervalChatReturnIntAd"] = 0
        }
    }
}
