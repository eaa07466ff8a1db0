/*
 * The app's user hosts a room, a second member enters it, and the host picks the leave entry in
 * the settings menu. The test then waits for the screen to finish and for the member to hear the
 * party-is-over message. It also checks that the server's member set is empty, unlike a listener's
 * leave, which keeps the host in it.
 */
package com.sylabex.party

import android.view.View
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** I7: the host's Close in the room's settings ends the room: its members are told the party is over and it empties. */
@RunWith(AppRunner::class)
class PartyRoomCloseTest {
    @Test
    fun theHostsCloseEndsTheRoomForItsMembers() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Closing time")
        // The id comes from the screen's own room object, so the second member enters this same
        // room.
        val id = room.evbeRo.id
        val other = RoomMember(newPhone(), "Kojo")
        other.enter(id)

        room.findViewById<View>(R.id.settings_button).performClick()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_leave).performClick()
        settleUntil { room.isFinishing }
        settleUntil { other.heard.any { it.contains("\"type\":\"party_chat_party_is_over\"") } }
        assertEquals(emptySet<String>(), TestBackend.server.store.rooms.getValue(id)["members"])
    }
}
