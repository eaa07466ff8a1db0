/*
 * Drives the call gate in a private chat between two IM users. The friend writes three texts, and
 * the user presses Send three times on an empty box and then presses Call, which must only show
 * the toast asking for three messages each. After the user sends three real texts and the
 * microphone permission is granted, Call must start MediaCallActivity.
 */
package com.sylabex.third.voice

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.views
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.TwoImUsers
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.ImEngine
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner

/** A voice call starts from the chat's call button once each side wrote three texts. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class VoiceCallFromChatTest {
    @Test
    fun aCallStartsFromTheChatOnceEachSideWroteThreeTexts() {
        val users = TwoImUsers(newPhone())
        // Opening a chat connects the IM; the other's texts are then in the chat's history.
        Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().pause().stop().destroy()
        for (i in 1..3) users.friendWrites("Hi $i")
        // Waits until at least three unread private messages from the friend exist, so the second
        // chat opens with all three texts in its history.
        settleUntil { ImEngine.get().getUnreadCount(Conversation.ConversationType.PRIVATE, users.friend) >= 3 }
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        val root = chat.window.decorView
        settleUntil { TwoImUsers.shown(root, "Hi 3") }
        // single() fails the test unless the chat shows exactly one EditText, and that same box is
        // filled for each of the three later sends.
        val input = views(root).filterIsInstance<EditText>().single()
        // three Sends on a blank box send nothing and count for nothing: the call still asks for three texts
        repeat(3) { views(root).first { it is TextView && it.text.toString() == "Send" }.performClick() }
        (views(root).first { it is TextView && it.text.toString() == "Call" }.parent as View).performClick()
        settleUntil { ShadowToast.showedToast("You must send 3 messages each before you call") }
        for (i in 1..3) {
            input.setText("Hey $i")
            views(root).first { it is TextView && it.text.toString() == "Send" }.performClick()
        }
        settleUntil { TwoImUsers.shown(root, "Hey 3") }
        // The permission is granted only after the toast check, so the first Call attempt ran
        // without it.
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        (views(root).first { it is TextView && it.text.toString() == "Call" }.parent as View).performClick()
        // Each poll drains the started-activity queue, so this flag keeps the outcome: once
        // MediaCallActivity is seen, it stays true even when a later poll finds the queue empty.
        var callScreen = false
        settleUntil {
            callScreen = callScreen || generateSequence { shadowOf(chat.application).nextStartedActivity }
                .any { it.component?.className == MediaCallActivity::class.java.name }
            callScreen
        }
    }
}
