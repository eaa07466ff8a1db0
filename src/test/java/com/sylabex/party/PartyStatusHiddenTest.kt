/*
 * Checks that another user's party page shows the room that user is in, and shows no room entry
 * once that user turns off a privacy switch, even after they start hosting. The other user acts
 * only through server calls made by RoomMember. Each page() call builds a new activity, so every
 * check loads the server's current state again.
 */
package com.sylabex.party

import android.content.Intent
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** S5: a user in a room, or hosting one, who hides the party status from the party scene shows no room on the party page others open. */
@RunWith(AppRunner::class)
class PartyStatusHiddenTest {
    @Test
    fun aHiddenPartyStatusShowsNoRoomOnThePartyPage() {
        // The other user enters a seeded room before the viewer signs up, so the first page
        // already has a room to show.
        val other = RoomMember(newPhone(), "Kojo")
        other.post("api/sns/v1/ofo/party/enter_room", "party_id", "p_seed_lounge")
        signUp()
        fun page() = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", other.vid))
            .setup().get().userDetailFragment!!
        val shown = page()
        settleUntil { shown.binding.partyEntry.root.isShown }
        // The expected name is the seeded room's name, not the member's.
        assertEquals("Amara's music lounge", shown.binding.partyEntry.root.binding.tvName.text.toString())

        other.post("api/sns/v1/ofo/privacy/on_or_off_switch", "switch_type", 2, "on_or_off", 0)
        val hidden = page()
        // This waits for the page's host data to load rather than for the entry to show, because a
        // hidden entry never becomes shown.
        settleUntil { hidden.userViewModel.hostEntry.value != null }
        assertFalse(hidden.binding.partyEntry.root.isShown)
        other.host("Kojo's place")
        val hosting = page()
        settleUntil { hosting.userViewModel.hostEntry.value != null }
        assertFalse(hosting.binding.partyEntry.root.isShown)
    }
}
