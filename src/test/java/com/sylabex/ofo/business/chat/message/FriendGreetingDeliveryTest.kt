/*
 * Checks that a FriendGreeting sent by a second user reaches the signed-in user through the
 * server, decoded and counted as unread. The test signs in through RongIMClient and opens its own
 * BackendTransport as the friend. It sends the encoded greeting as a private WireMessage, then
 * polls ImEngine's unread count for that friend while idling the main looper. Finally it reads the
 * conversation's latest message back as a FriendGreeting.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Looper
import backend.BackendLink
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.ImEngine
import io.rong.imlib.standin.WireMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

@RunWith(AppRunner::class)
class FriendGreetingDeliveryTest {
    @Test
    fun aGreetingFromAnotherUserArrivesThroughTheServerDecodedAndUnread() {
        val (me, friend) = TestBackend.imUsers()
        // The cast of latestMessage to FriendGreeting at the end depends on this type being
        // registered before any message arrives.
        RongIMClient.registerMessageType(FriendGreeting::class.java)
        var signedIn: String? = null
        RongIMClient.connect(me, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) { signedIn = userId }
            override fun onError(code: RongIMClient.ConnectionErrorCode) {}
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus) {}
        })
        // This only holds if connect calls onSuccess before it returns. A callback that came later
        // would leave signedIn null.
        assertEquals(me, signedIn)

        val greeting = FriendGreeting().apply { nickname = "Ann"; info = "Nice to meet you" }
        val other = BackendTransport(BackendLink.fromSetting()!!)
        assertEquals(friend, other.connect(friend) {})
        other.send(WireMessage("g1", Conversation.ConversationType.PRIVATE.value, me, friend, "FriendGreeting",
            greeting.encode(), System.currentTimeMillis(), null, null))

        // Polls for up to 10 seconds in 50 ms steps. Idling the main looper between checks lets
        // work posted there run under Robolectric. If the deadline passes, the asserts below fail
        // because the unread count is still 0.
        val deadline = System.currentTimeMillis() + 10_000
        while (ImEngine.get().getUnreadCount(Conversation.ConversationType.PRIVATE, friend) == 0
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val conversation = ImEngine.get().getConversation(Conversation.ConversationType.PRIVATE, friend)
        assertEquals(1, conversation.unreadMessageCount)
        val received = conversation.latestMessage as FriendGreeting
        assertEquals("Ann", received.nickname)
        assertEquals("Nice to meet you", received.info)
    }
}
