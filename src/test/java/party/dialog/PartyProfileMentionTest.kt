package party.dialog

import app.input.PartyTextInputDialog
import appsteps.AppSteps.settleUntil
import com.sylabex.party.RoomSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** In a room, the name on another member's profile sheet closes the sheet and opens the text input mentioning that member. */
@RunWith(AppRunner::class)
class PartyProfileMentionTest : RoomSteps() {
    @Test
    fun theNameOnTheProfileSheetMentionsTheMember() {
        val room = enterTheOthersRoom("2015550183")
        val sheet = PartyProfileDialog(other.vid, other.roomId)
        sheet.show(room.supportFragmentManager, "profile")
        settleUntil { sheet.userInfo != null }
        sheet.binding.nickText.performClick()
        var input: PartyTextInputDialog? = null
        settleUntil {
            input = room.supportFragmentManager.fragments.filterIsInstance<PartyTextInputDialog>().firstOrNull()
            input?.isResumed == true && !input!!.binding.input.text.isNullOrEmpty()
        }
        assertEquals("@Kojo", input!!.binding.input.text.toString().trim())
    }
}
