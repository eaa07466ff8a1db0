/*
 * Checks that a room host can share an upcoming activity with a friend. The host signs in, enters
 * their own room and waits for the IM to connect. A RoomMember becomes a friend through mutual
 * follows written straight into the store, and a second transport connected as that friend
 * collects every wire message it receives. An activity starting two hours ahead is created through
 * the API; then the notice dialog is opened, the first row's share is tapped and the first contact
 * is picked. The test ends once a ShareActivity message carrying the description reaches the
 * friend.
 */
package com.sylabex.party.activitynotice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiService
import app.party.PartyChatManager
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import backend.BackendLink
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.RoomMember
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import party.activitynotice.PartyActivityNoticeApi
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

/** The host shares the room's coming activity from the notice list: the row's share picks a friend, who gets the notice. */
@RunWith(AppRunner::class)
class ActivityNoticeShareTest {
    @Test
    fun theShareRowSendsTheNoticeToThePickedFriend() {
        AppSteps.signInByPhone(AppSteps.newPhone())
        val me = LoginModel.currentUser.user_id
        val room = AppSteps.enterOwnRoom("Karaoke place")
        // The main screen, opened on the way to the room, connects the IM, as at every start.
        settleUntil { io.rong.imlib.standin.ImEngine.get().isConnected() }
        val friend = RoomMember(AppSteps.newPhone(), "Kojo")
        val store = TestBackend.server.store
        // Friends are two users who follow each other's party side.
        store.set(store.virtualFollows, me).add("v${friend.userId}")
        store.set(store.virtualFollows, friend.userId).add("v$me")
        // The friend's stored token is set to the same string that connect is given below.
        store.users.getValue(friend.userId)["rongcloud_token"] = friend.userId
        // The transport's callback adds messages while the test polls, so a copy-on-write list
        // keeps iteration from failing.
        val got = CopyOnWriteArrayList<WireMessage>()
        BackendTransport(BackendLink.fromSetting()!!).connect(friend.userId) { got.add(it) }
        // This is two hours from now in the server's format; for example, 10:15:00 becomes
        // 12:15:00, and a time near midnight rolls over to the next date.
        val start = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // runBlocking makes sure the activity exists on the server before the dialog loads its
        // list.
        runBlocking {
            ApiService.api.create(PartyActivityNoticeApi::class.java).createActivity(mapOf(
                "party_id" to PartyChatManager.getInstance().session!!.room.id, "start_time" to start, "duration" to 0, "desc" to "Karaoke night"))
        }

        ActivityNoticeDialog.show(room, "room_tools")
        // Dialogs are found by simple class name; the result is null until the fragment is added
        // and its view is created.
        fun sheet(name: String) = room.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name }?.view
        settleUntil { sheet("ActivityNoticeDialog")?.findViewById<RecyclerView>(R.id.rv_activity)?.getChildAt(0) != null }
        sheet("ActivityNoticeDialog")!!.findViewById<RecyclerView>(R.id.rv_activity).getChildAt(0).findViewById<View>(R.id.tv_share).performClick()
        // The contact dialog's list is found as its first RecyclerView that has rows, without
        // using a view id.
        settleUntil { sheet("ActivityNoticeContactDialog")?.let { AppSteps.views(it).filterIsInstance<RecyclerView>().any { list -> list.childCount > 0 } } == true }
        AppSteps.views(sheet("ActivityNoticeContactDialog")!!).filterIsInstance<RecyclerView>().first { it.childCount > 0 }.getChildAt(0).performClick()
        settleUntil { got.any { it.objectName == "ShareActivity" } }
        // The message content is raw bytes, decoded here before checking for the description.
        assertTrue(String(got.first { it.objectName == "ShareActivity" }.content).contains("Karaoke night"))
    }
}
