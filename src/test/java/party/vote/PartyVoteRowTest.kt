/*
 * Checks the poll flow as a room member sees it while another user, acting through the backend,
 * launches and then stops a poll. The first test finds the poll's row in the chat by its action
 * view, opens the vote dialog, votes for the second option and checks the backend's store. After a
 * stop it waits for a results row and reopens the poll from the start's row, expecting it closed.
 * The second test enters, through a deep link, a room where a poll is already running, and uses
 * the room's vote entry instead.
 */
package party.vote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import app.route.DeepLinkBuilder
import app.route.navigate
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.view.PartyFuncContainerView
import org.robolectric.Robolectric
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** J1: a poll another member starts shows in the room's chat and as the room's vote entry; each opens the poll, closed once it is stopped. */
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
        // The last chat row that has an action view is taken as the newest poll message.
        fun goToVote() = views(chat).lastOrNull { it.id == R.id.cl_content && it.findViewById<View>(R.id.tv_action) != null }
        settleUntil { goToVote() != null }
        goToVote()!!.performClick()

        fun noOption() = room.supportFragmentManager.fragments.filterIsInstance<PartyVoteForDialog>().firstOrNull { it.view != null }
            ?.binding?.rvOption?.findViewHolderForAdapterPosition(1)
        settleUntil { noOption() != null }
        noOption()!!.itemView.performClick()
        room.supportFragmentManager.fragments.filterIsInstance<PartyVoteForDialog>().single().binding.tvVote.performClick()
        val poll = TestBackend.server.store.polls.values.single { it["party_id"] == roomId }
        // The stored votes map must hold exactly one entry, and its value must be the set holding
        // 1, the index of the option picked above.
        settleUntil { (poll["votes"] as Map<*, *>).values.singleOrNull() == setOf(1) }

        // A stop ends the poll then: once the room has its end, the start's row opens it closed.
        other.post("api/sns/v1/ofo/party_poll/update_poll", "poll_id", poll["poll_id"]!!, "reason", "early_end")
        // Open vote dialogs are dismissed so that the dialog checked below is the one reopened
        // after the stop.
        room.supportFragmentManager.fragments.filterIsInstance<PartyVoteForDialog>().forEach { it.dismissAllowingStateLoss() }
        fun row(action: String) = views(chat).firstOrNull { it.id == R.id.cl_content && it.findViewById<TextView>(R.id.tv_action)?.text == action }
        settleUntil { row("View results") != null }
        // The stop adds a View results row; the start's row, still labelled Go to vote, is the one
        // tapped, and it must open the poll in its closed state.
        row("Go to vote")!!.performClick()
        settleUntil { room.supportFragmentManager.fragments.filterIsInstance<PartyVoteForDialog>().any { it.view != null && it.closed } }
    }

    /** A poll that runs when the user enters keeps its entry, with its countdown, in the room; a tap reopens the poll. */
    @Test
    fun aRunningPollsEntryReopensThePoll() {
        signInByPhone(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val other = RoomMember(newPhone(), "Kojo")
        val hosted = other.host("Kojo's place")
        other.post("api/sns/v1/ofo/party_poll/launch_poll", "party_id", other.roomId, "topic", "Pizza tonight?", "type", "poll_option",
            "options", listOf("Yes", "No"), "duration", 300)
        // The room activity below is built from the intent that this navigation started, so it
        // opens the room that other hosts.
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", hosted).navigate(null)
        val room = Robolectric.buildActivity(PartyChatActivity::class.java, startedActivity(PartyChatActivity::class.java)).setup().get()
        val entry = { room.findViewById<PartyFuncContainerView>(R.id.func_container).voteEntryView }
        // A 300-second poll shows 05:00 down to 04:00 in its first minute, so this pattern shows
        // that the countdown runs from the launch's duration.
        settleUntil { entry()?.isShown == true && entry()!!.binding.tvCountDown.text.matches(Regex("0[45]:\\d\\d")) }
        entry()!!.performClick()
        settleUntil { room.supportFragmentManager.fragments.filterIsInstance<PartyVoteForDialog>().any { it.view != null && it.voteInfo.poll_name == "Pizza tonight?" } }
    }
}
