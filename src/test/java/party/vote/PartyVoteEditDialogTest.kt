package party.vote

import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** The vote editor's last deadline, "Other", opens the time picker for a custom deadline. */
@RunWith(AppRunner::class)
class PartyVoteEditDialogTest {
    @Test
    fun otherDeadlineOpensTheTimePicker() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Vote room")
        val editor = PartyVoteEditDialog()
        editor.show(room.supportFragmentManager, "vote")
        settleUntil { editor.deadlineAdapter != null }
        val deadlines = editor.deadlineAdapter!!
        deadlines.getOnItemClickListener()!!.onItemClick(deadlines, editor.requireView(), deadlines.data.size - 1)
        settleUntil { room.supportFragmentManager.fragments.any { it is VoteTimePickerDialog } }
    }
}
