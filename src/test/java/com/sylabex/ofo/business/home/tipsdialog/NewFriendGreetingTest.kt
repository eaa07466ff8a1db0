package com.sylabex.ofo.business.home.tipsdialog

import android.content.Intent
import android.view.View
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
        settleUntil { screen.isFinishing }
        val sent = ImEngine.get().getConversation(Conversation.ConversationType.PRIVATE, "20001").latestMessage as TextMessage
        assertEquals("Hello Amara", sent.content)
    }
}
