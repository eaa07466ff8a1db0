package party.memberGroup

import android.view.View
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** In a room, the member group at the room's top opens its dialog, which joins the group (the room then counts the user in it). */
@RunWith(AppRunner::class)
class PartyMemberGroupTest {
    @Test
    fun joinMakesTheUserAMember() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Fan club")

        room.findViewById<View>(R.id.seats_panel).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyMemberGroupDialog && it.view != null } }
        val dialog = room.supportFragmentManager.fragments.filterIsInstance<PartyMemberGroupDialog>().single()
        settleUntil { dialog.requireView().findViewById<View>(R.id.tv_join).hasOnClickListeners() }
        dialog.requireView().findViewById<View>(R.id.tv_join).performClick()
        settleUntil { PartyChatManager.getInstance().session?.room?.in_group == true }
    }
}
