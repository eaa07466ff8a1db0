/*
 * Blocks a chat partner and then unblocks them, end to end. The test signs in, opens a private
 * conversation with one of the backend's named users, and blocks them through the more menu and
 * its confirm dialog. It then unblocks them from the block list and its own confirm dialog. Each
 * stage ends by waiting on the backend store, so what the test proves is that the block record for
 * the pair (me, other) appears and then goes away on the server.
 */
package com.sylabex.ofo.business.timeline

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.base.third.ConfirmDialogFragment
import app.chat.ui.ChatMoreDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** Block from a chat's more menu, confirmed; unblock from the block list, confirmed: the server follows both. */
@RunWith(AppRunner::class)
class BlockFromChatTest {
    /**
     * Waits until a fragment of type T is attached to the host, then returns the last one, so the
     * newest dialog is tapped even if an older one of the same type is still in the manager.
     * Reified T is what lets the is-check and filterIsInstance run at run time.
     */
    private inline fun <reified T : DialogFragment> shownDialog(host: FragmentActivity): T {
        settleUntil { host.supportFragmentManager.fragments.any { it is T } }
        return host.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    @Test
    fun aUserBlockedFromTheChatIsUnblockedFromTheBlockList() {
        signInByPhone(newPhone())
        val me = LoginModel.currentUser.user_id
        val store = TestBackend.server.store
        val other = TestBackend.namedUsers(me).first()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", other).putExtra("ConversationType", "private")).setup().get()
        // The profile card covers the header with more until the user starts typing.
        settleUntil { chat.userInfo != null && !chat.findViewById<View>(R.id.more).isShown }
        // Focusing the window's only EditText stands in for the user starting to type, which
        // brings the more button into view; single() fails if the screen holds zero or several
        // edit fields.
        views(chat.window.decorView).filterIsInstance<EditText>().single().requestFocus()
        settleUntil { chat.findViewById<View>(R.id.more).isShown }
        chat.findViewById<View>(R.id.more).performClick()
        shownDialog<ChatMoreDialog>(chat).dialog!!.findViewById<View>(R.id.block).performClick()
        shownDialog<ConfirmDialogFragment>(chat).dialog!!.findViewById<View>(R.id.ok).performClick()
        settleUntil { store.has(store.blocks, me, other) }

        val list = Robolectric.buildActivity(BlockListActivity::class.java).setup().get()
        settleUntil { list.findViewById<View>(R.id.unblock)?.isShown == true }
        list.findViewById<View>(R.id.unblock).performClick()
        shownDialog<ConfirmDialogFragment>(list).dialog!!.findViewById<View>(R.id.ok).performClick()
        settleUntil { !store.has(store.blocks, me, other) }
    }
}
