/*
 * Builds the two-sided IM scene the chat tests rely on. The constructor signs the app's user in,
 * picks the first named seed user as the friend, sets his IM token to his own id and connects a
 * second transport as him. Everything the friend receives is collected in friendGot, and
 * friendSends builds a WireMessage from the friend to the app's user or into a group. shown is the
 * view-tree check the tests pair with settleUntil.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import android.widget.TextView
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.views
import backend.BackendLink
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import io.rong.message.TextMessage
import testsupport.TestBackend
import java.util.concurrent.CopyOnWriteArrayList

/** The app's user signed in by phone, and a seed user who writes to them through the server's IM. */
class TwoImUsers(phone: String) {
    val me: String
    val friend: String
    /**
     * A thread-safe list, so the transport callback can add to it while the test thread reads it.
     */
    val friendGot = CopyOnWriteArrayList<WireMessage>()
    private val friendClient = BackendTransport(BackendLink.fromSetting()!!)

    init {
        signInByPhone(phone)
        me = LoginModel.currentUser.gened_id
        friend = TestBackend.namedUsers(me).first()
        // The token is set before connect below, which is passed the same friend id.
        TestBackend.server.store.users.getValue(friend)["rongcloud_token"] = friend
        friendClient.connect(friend) { friendGot.add(it) }
    }

    fun friendWrites(text: String) = friendSends("RC:TxtMsg", TextMessage.obtain(text))

    /** To the app's user, or into [group] (a party chat "vg_<both virtual uids>"). */
    fun friendSends(objectName: String, content: MessageContent, group: String? = null) {
        // With no group the message is private and addressed to the app's user; otherwise it goes
        // to the group id.
        val type = if (group == null) Conversation.ConversationType.PRIVATE else Conversation.ConversationType.GROUP
        friendClient.send(WireMessage("m" + System.nanoTime(), type.value, group ?: me, friend,
            objectName, content.encode(), System.currentTimeMillis(), null, null))
    }

    companion object {
        /**
         * Only a shown TextView whose whole text equals text counts, so partial matches do not.
         */
        fun shown(root: View, text: String) = views(root).any { it is TextView && it.isShown && it.text.toString() == text }
    }
}
