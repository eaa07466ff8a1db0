/*
 * Three tests of the new-friend screens, each built with a FirebaseMsgBean for the same seed
 * friend id as its data extra. The first types a greeting, taps send, and reads the latest message
 * of the private conversation from ImEngine. The second waits for the friend's photo to load and
 * checks its centre pixel. The third forces the tag-popup type in the config caches, opens the
 * more list, and picks its second greeting. It checks that the greeting lands in the input and
 * puts the config value back afterwards.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.config3.ConfigModel
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.ImEngine
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The new-friend screen: the greeting typed there goes to the new friend's chat and the screen closes. */
@RunWith(AppRunner::class)
class NewFriendGreetingTest {
    @Test
    fun theGreetingIsSentToTheNewFriendAndTheScreenCloses() {
        AppSteps.signUp()
        val friend = FirebaseMsgBean(friend_user_id = "20001", friend_nickname = "Amara", friend_gened_id = "20001")
        val screen = Robolectric.buildActivity(GetNewFriendActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GetNewFriendActivity::class.java).putExtra("data", friend))
            .setup().get()
        screen.binding.edit.setText("Hello Amara")
        screen.findViewById<View>(R.id.send).performClick()
        // The conversation is read only after the screen is finishing.
        settleUntil { screen.isFinishing }
        // The conversation is keyed by the friend_user_id given in the bean.
        val sent = ImEngine.get().getConversation(Conversation.ConversationType.PRIVATE, "20001").latestMessage as TextMessage
        assertEquals("Hello Amara", sent.content)
    }

    /**
     * Native graphics mode makes decoded bitmaps keep real pixel values, which the colour check
     * needs.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theNewFriendsPhotoComesFromTheServer() {
        AppSteps.signUp()
        val friend = FirebaseMsgBean(friend_user_id = "20001", friend_nickname = "Amara", friend_gened_id = "20001", friend_photo = "seed_photo_20001")
        val screen = Robolectric.buildActivity(GetNewFriendActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GetNewFriendActivity::class.java).putExtra("data", friend))
            .setup().get()
        // Waits until the image view holds any drawable at all.
        settleUntil { screen.binding.cornerImage.drawable != null }
        // The seed serves the first user's photo as one colour.
        val photo = (screen.binding.cornerImage.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The literal is too large for an Int and so is a Long. toInt() turns it into the signed
        // ARGB int that getPixel returns. The cast assumes the loaded drawable is a
        // BitmapDrawable.
        assertEquals(0xFF5C6BC0.toInt(), photo.getPixel(photo.width / 2, photo.height / 2))
    }

    @Test
    fun theTagPopupsMoreListPutsTheChosenGreetingInTheInput() {
        AppSteps.signUp()
        ConfigModel.fetchConfig()
        // The final assertion indexes into this list, so the wait lasts until it is loaded.
        settleUntil { ConfigCache.getList("be_friend_popup_greet.PH").isNotEmpty() }
        // opt returns null when the key is absent, and putting null back later removes the key
        // again.
        val type = AsrConfig.jsonCache.opt("be_friend_popup_type")
        AsrConfig.jsonCache.put("be_friend_popup_type", 5)
        // Clears earlier cached values so later reads take the new type from jsonCache.
        AsrConfig.valueCache.clear()
        val friend = FirebaseMsgBean(friend_user_id = "20001", friend_nickname = "Amara", friend_gened_id = "20001")
        val screen = Robolectric.buildActivity(GetNewFriendActivity2::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GetNewFriendActivity2::class.java).putExtra("data", friend))
            .setup().get()
        screen.findViewById<View>(R.id.ll_more).performClick()
        settleUntil { screen.supportFragmentManager.fragments.any { it is NewFriendDialog } }
        val more = screen.supportFragmentManager.fragments.filterIsInstance<NewFriendDialog>().first()
        // Child 1 is the second greeting, matching index 1 of the config list in the assertion.
        more.binding.labelContent.getChildAt(1).performClick()
        // The value is put back before the assertion, so a failing comparison still leaves the
        // config as it was.
        AsrConfig.jsonCache.put("be_friend_popup_type", type)
        AsrConfig.valueCache.clear()
        assertEquals(ConfigCache.getList("be_friend_popup_greet.PH")[1], screen.findViewById<EditText>(R.id.edit).text.toString())
    }
}
