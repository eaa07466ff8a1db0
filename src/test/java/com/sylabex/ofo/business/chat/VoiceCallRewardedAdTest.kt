/*
 * Checks the chat's call button two ways. The first turns on rewarded ads in the server's asr
 * settings and waits for the ad manager and the fetched flag. It then taps call, finds the
 * CommonRewardActivity among the started intents, runs it until it finishes, and checks that the
 * call button's ad mark is gone once the chat resumes. The second sends three texts and receives
 * three, stopping the chat for the second and third received so they arrive in the background. It
 * checks that the call is refused with a toast until all six exist, after which the call screen
 * starts.
 */
package com.sylabex.ofo.business.chat

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ad.AdManager
import app.config3.AsrConfig
import app.config3.ConfigModel
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.views
import com.sylabex.ofo.business.MainActivity
import com.sylabex.third.voice.MediaCallActivity
import com.valdator.app.ad.ui.CommonRewardActivity
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.ImEngine
import io.rong.message.TextMessage
import com.sylabex.OfoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner
import testsupport.TestBackend

/** Q2: the chat's call, offered behind a rewarded ad, unlocks once the ad played through; it needs three messages each way, those received in the background too. */
@RunWith(AppRunner::class)
class VoiceCallRewardedAdTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theWatchedAdUnlocksTheChatsCall() {
        val asr = TestBackend.server.store.seedMap("settings")["asr"] as MutableMap<String, Any?>
        asr["enableRewardAd"] = true
        try {
            val users = TwoImUsers(newPhone())
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            // Waits for the ad manager before the config fetch, so it is ready when the call is
            // tapped.
            settleUntil { AdManager.getInstance().isReady }
            ConfigModel.fetchConfig()
            settleUntil { AsrConfig.getBoolean("enableRewardAd", false) }
            val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
                Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup()
            val fragment = chat.get().supportFragmentManager.fragments.filterIsInstance<OfoConversationFragment>().single()
            fragment.callButton!!.performClick()
            // Reads started intents one by one until the reward screen, dropping any started
            // before it; first() throws if none is the reward screen.
            val route = generateSequence { shadowOf(chat.get().application).nextStartedActivity }
                .first { it.component?.className == CommonRewardActivity::class.java.name }
            // Pauses the chat before the ad screen runs, as when one activity covers another.
            chat.pause()
            val ad = Robolectric.buildActivity(CommonRewardActivity::class.java, route).setup()
            // The test only waits for the ad screen to finish itself after playback.
            settleUntil { ad.get().isFinishing }
            ad.pause().stop().destroy()
            chat.resume()

            assertEquals(View.GONE, fragment.callAdMark!!.visibility)
            chat.pause().stop().destroy()
            main.pause().stop().destroy()
        } finally {
            asr["enableRewardAd"] = false
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun threeTextsEachWayAllowTheCallThoseReceivedInTheBackgroundToo() {
        val users = TwoImUsers(newPhone())
        val controller = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup()
        val chat = controller.get()
        // Grants the microphone so the final call tap is not held at a permission request.
        shadowOf(chat.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val root = chat.window.decorView
        val call = chat.supportFragmentManager.fragments.filterIsInstance<OfoConversationFragment>().single().callButton!!
        for (i in 1..3) {
            val input = views(root).filterIsInstance<EditText>().single()
            fingerTap(input)
            input.setText("Mine $i")
            fingerTap(views(root).first { it is TextView && it.text.toString() == "Send" })
            settleUntil { TwoImUsers.shown(root, "Mine $i") }
            // On the third round three are sent but only two received, so the call must still be
            // refused with the toast.
            if (i == 3) {
                fingerTap(call)
                assertEquals("You must send 3 messages each before you call", ShadowToast.getTextOfLatestToast()?.toString())
            }
            // Theirs: the first while the chat is open, the others while the app is in the background.
            if (i > 1) controller.pause().stop().also { assertFalse(OfoApp.isForeground) }
            users.friendWrites("Theirs $i")
            // Waits on the IM engine's conversation rather than the screen, because a stopped
            // screen is not redrawn.
            settleUntil { (ImEngine.get().getConversation(Conversation.ConversationType.PRIVATE, users.friend).latestMessage as? TextMessage)?.content == "Theirs $i" }
            // Brings the chat back so the received row can be drawn and checked.
            if (i > 1) controller.restart().resume()
            settleUntil { TwoImUsers.shown(root, "Theirs $i") }
        }
        fingerTap(call)
        // peek leaves the intent queued; the call screen starting shows that the six messages
        // unlocked it.
        settleUntil { shadowOf(chat).peekNextStartedActivity()?.component?.className == MediaCallActivity::class.java.name }
    }
}
