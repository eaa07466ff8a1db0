/*
 * Shows the vote editor dialog expanded over a fresh room and drives it with finger taps. One test
 * taps the deadline row at position 3 and waits for the time picker dialog. The other fills in a
 * topic and two option fields, adds a third field through the add row, publishes, and reads the
 * options of the poll that the backend stored for the room.
 */
package party.vote

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.showExpanded
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import testsupport.AppRunner
import testsupport.TestBackend

/** The vote editor's last deadline, "Other", opens the time picker for a custom deadline. */
@RunWith(AppRunner::class)
class PartyVoteEditDialogTest {
    @Test
    fun otherDeadlineOpensTheTimePicker() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Vote room")
        val editor = PartyVoteEditDialog()
        showExpanded(room, editor)
        // Position 3 is the fourth deadline entry, the one the class doc names Other; the cast
        // lets the binding's view be used as a RecyclerView.
        fingerTap((editor.binding.rvDeadline as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView)
        settleUntil { room.supportFragmentManager.fragments.any { it is VoteTimePickerDialog } }
    }

    /** The add row, tapped as a finger does, gives a third option field, and the poll is published with three options. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAddRowGivesAThirdOption() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Vote room")
        val editor = PartyVoteEditDialog()
        showExpanded(room, editor)
        val rows = editor.binding.rvOption as RecyclerView
        fun field(row: Int) = rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<EditText>(R.id.et_vote_option)
        editor.binding.etVoteTopic.setText("Dinner?")
        field(0).setText("Pizza")
        field(1).setText("Sushi")
        // The add row sits at position 2, after the two option rows; a row at position 3 existing
        // afterwards shows that the new field took position 2 and pushed the add row down.
        fingerTap(rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.cl_add))
        settleUntil { rows.findViewHolderForAdapterPosition(3) != null }
        field(2).setText("Tacos")
        fingerTap(editor.binding.tvCreate)
        val roomId = PartyChatManager.getInstance().session!!.room.id
        settleUntil { TestBackend.server.store.polls.values.any { it["party_id"] == roomId } }
        assertEquals(listOf("Pizza", "Sushi", "Tacos"), TestBackend.server.store.polls.values.single { it["party_id"] == roomId }["options"])
    }
}
