package com.sylabex.ofo.business.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.ui.ConversationCleaner
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppRunner
import testsupport.TestBackend

/**
 * The chat list names who wrote once the user is loaded, with no connecting notice while the IM is connected; its
 * "view all unread" opens a card per unread conversation, naming who wrote and what.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class UnreadConversationsTest {
    @Test
    fun theChatListOpensTheUnreadCardsWithWhoWrote() {
        val users = TwoImUsers(newPhone())
        users.friendWrites("Are you there?")
        // The main screen connects the IM, which hands over what was written meanwhile.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The chat tab, the last of the navigation bar.
        var tabs = main.findViewById<View>(R.id.main_navi_bar)
        while (tabs is ViewGroup && tabs.childCount < 3) tabs = tabs.getChildAt(0)
        (tabs as ViewGroup).getChildAt(tabs.childCount - 1).performClick()
        val nickname = TestBackend.server.store.users.getValue(users.friend)["nickname"].toString()
        settleUntil { main.findViewById<TextView>(R.id.view_all_unread)?.isShown == true
                && ConversationCleaner.getCachedUserInfo(users.friend) != null
                && TwoImUsers.shown(main.window.decorView, nickname) && !TwoImUsers.shown(main.window.decorView, "Connecting...") }
        main.findViewById<TextView>(R.id.view_all_unread).performClick()
        val unread = Robolectric.buildActivity(ConversationUnreadListActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        settleUntil { TwoImUsers.shown(unread.window.decorView, nickname)
                && TwoImUsers.shown(unread.window.decorView, "Are you there?") }
    }
}
