package party.vote

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** J1: a poll another member starts shows in the room's chat; its Go to vote opens the poll, and the vote counts. */
@RunWith(AppRunner::class)
class PartyVoteRowTest {
    @Test
    fun goToVoteOpensThePollAndThePickedOptionIsVoted() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Vote night")
        val other = RoomMember(newPhone(), "Kojo")
        val roomId = PartyChatManager.getInstance().session!!.room.id
        other.post("api/sns/v1/ofo/party_poll/launch_poll", "party_id", roomId, "topic", "Pizza tonight?", "type", "poll_option",
            "options", listOf("Yes", "No"), "duration", 300)
        val chat = room.findViewById<RecyclerView>(R.id.message_list)
        fun goToVote() = views(chat).lastOrNull { it.id == R.id.cl_content && it.findViewById<View>(R.id.tv_action) != null }
        settleUntil { goToVote() != null }
        goToVote()!!.performClick()

        fun noOption() = room.supportFragmentManager.fragments.filterIsInstance<PartyVoteDialog2>().firstOrNull { it.view != null }
            ?.binding?.rvOption?.findViewHolderForAdapterPosition(1)
        settleUntil { noOption() != null }
        noOption()!!.itemView.performClick()
        room.supportFragmentManager.fragments.filterIsInstance<PartyVoteDialog2>().single().binding.tvVote.performClick()
        val poll = TestBackend.server.store.polls.values.single { it["party_id"] == roomId }
        settleUntil { (poll["votes"] as Map<*, *>).values.singleOrNull() == setOf(1) }
    }
}
