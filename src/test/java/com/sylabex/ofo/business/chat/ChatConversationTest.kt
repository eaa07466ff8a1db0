package com.sylabex.ofo.business.chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.chat.provider.OfficialMessageProvider
import app.clicks.OfficialMsgRewardedDialog
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.sylabex.third.voice.MediaCallActivity
import app.chat.ui.ConversationCleaner
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import backend.BackendLink
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppRunner
import testsupport.TestBackend
import java.util.concurrent.CopyOnWriteArrayList

/** Two users write to each other through the server: each text lands as a drawn row of the other's chat. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ChatConversationTest {
    private lateinit var me: String
    private lateinit var friend: String
    private val friendGot = CopyOnWriteArrayList<WireMessage>()
    private lateinit var friendClient: BackendTransport

    @Before
    fun twoUsers() {
        signInByPhone("2015550177")
        me = LoginModel.currentUser.gened_id
        friend = TestBackend.server.store.users.keys.first { it != me }
        TestBackend.server.store.users.getValue(friend)["rongcloud_token"] = friend
        friendClient = BackendTransport(BackendLink.fromSetting()!!)
        friendClient.connect(friend) { friendGot.add(it) }
    }

    private fun friendWrites(text: String) {
        friendClient.send(WireMessage("m" + System.nanoTime(), Conversation.ConversationType.PRIVATE.value, me, friend,
            "RC:TxtMsg", TextMessage.obtain(text).encode(), System.currentTimeMillis(), null, null))
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun shown(root: View, text: String) = views(root).any { it is TextView && it.isShown && it.text.toString() == text }

    @Test
    fun eachSeesTheOthersTextRowsInTheConversation() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", friend).putExtra("ConversationType", "private")).setup().get()
        val root = chat.window.decorView
        friendWrites("Hello Ama")
        settleUntil { shown(root, "Hello Ama") }

        val input = views(root).filterIsInstance<EditText>().single()
        input.setText("Hello back")
        views(root).first { it is TextView && it.text.toString() == "Send" }.performClick()
        settleUntil { shown(root, "Hello back") && friendGot.isNotEmpty() }
        assertEquals("Hello back", (TextMessage(friendGot.last().content)).content)
    }

    @Test
    fun theChatListOpensTheUnreadCardsWithWhoWrote() {
        // Opening a chat connects the IM (its lazy load), as a user does before messages come in.
        Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", friend).putExtra("ConversationType", "private")).setup().pause().stop().destroy()
        friendWrites("Are you there?")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The chat tab, the last of the navigation bar.
        var tabs = main.findViewById<ViewGroup>(com.sylabex.app.R.id.main_navi_bar) as View
        while (tabs is ViewGroup && tabs.childCount < 3) tabs = tabs.getChildAt(0)
        (tabs as ViewGroup).getChildAt(tabs.childCount - 1).performClick()
        settleUntil { main.findViewById<TextView>(com.sylabex.app.R.id.view_all_unread)?.isShown == true
                && ConversationCleaner.getCachedUserInfo(friend) != null }
        val viewAll = main.findViewById<TextView>(com.sylabex.app.R.id.view_all_unread)
        assertTrue(viewAll.text.startsWith("1 "))
        viewAll.performClick()
        val started = shadowOf(main).nextStartedActivity
        val unread = Robolectric.buildActivity(ConversationUnreadListActivity::class.java, started).setup().get()
        val nickname = TestBackend.server.store.users.getValue(friend)["nickname"].toString()
        settleUntil { shown(unread.window.decorView, nickname) && shown(unread.window.decorView, "Are you there?") }
    }

    @Test
    fun aWebLinkInATextOpensTheImWebPage() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", friend).putExtra("ConversationType", "private")).setup().get()
        friendWrites("Look at www.example.com")
        settleUntil { shown(chat.window.decorView, "Look at www.example.com") }
        val row = views(chat.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Look at www.example.com" }
        (row.text as Spanned).getSpans(0, row.text.length, ClickableSpan::class.java).single().onClick(row)
        val page = shadowOf(chat).nextStartedActivity
        assertEquals(OfoRongWebviewActivity::class.java.name, page.component!!.className)
        assertEquals("http://www.example.com", page.getStringExtra("url"))
    }

    @Test
    fun anOfficialMessagesWatchButtonOffersTheVideoForDiamonds() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", friend).putExtra("ConversationType", "private")).setup().get()
        OfficialMessageProvider.handleMessageJump(OfficialMessageBtnBean("/ad/im_push", "Go to watch"), OfoOfficialMessage())
        settleUntil { chat.supportFragmentManager.fragments.any { it is OfficialMsgRewardedDialog } }
        val offer = chat.supportFragmentManager.fragments.filterIsInstance<OfficialMsgRewardedDialog>().single()
        offer.binding.tvNow.performClick()
        assertTrue(OfoConversationActivity.awaitingDiamondsEarn)
        assertEquals(OfficialMsgRewardedAdActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCallStartsFromTheChatOnceEachSideWroteThreeTexts() {
        for (i in 1..3) friendWrites("Hi $i")
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", friend).putExtra("ConversationType", "private")).setup().get()
        val root = chat.window.decorView
        settleUntil { shown(root, "Hi 3") }
        val input = views(root).filterIsInstance<EditText>().single()
        for (i in 1..3) {
            input.setText("Hey $i")
            views(root).first { it is TextView && it.text.toString() == "Send" }.performClick()
        }
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        (views(root).first { it is TextView && it.text.toString() == "Call" }.parent as View).performClick()
        settleUntil { generateSequence { shadowOf(chat).nextStartedActivity }
            .any { it.component?.className == MediaCallActivity::class.java.name } }
    }
}
