/*
 * Builds the dialog for creating a vote and closes it at once when there is no current party
 * session. Otherwise it sets up a topic field, a four-choice deadline grid, a candidate label and
 * a create button, each wired to a click handler that receives a numeric kind. Candidate picks
 * arrive through UserListCallback, which refreshes the label and the create button by way of
 * isSubmittable. The view model's dismiss and error events both hide the loading state first.
 */
package party.vote

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat2.ClickDispatcher2 as ClickDispatcher
import app.party.search.RoomClickListener
import app.recharge.ActionClickListener
import app.dispatch4.DispatchingCallback
import app.ui.binding.VoteDialogByPersonBinding
import app.text2.observe
import app.ui2.showMessage
import app.vote.VoteTimeAdapter
import com.sylabex.app.R
import java.util.Date

class PartyVoteDialog : HiltPartyVoteDialog() {

    lateinit var binding: VoteDialogByPersonBinding
    /**
     * Null until onViewCreated runs; DeadlineCallback later replaces its fourth entry with the
     * picked time.
     */
    var deadlineAdapter: VoteTimeAdapter? = null
    val viewModel: PartyVoteModel by viewModels()
    /**
     * Replaced as a whole by UserListCallback; isSubmittable needs at least two entries.
     */
    var selectedUsers: MutableList<String> = mutableListOf()
    /**
     * Set only by DeadlineCallback, so it stays null until a custom time is picked.
     */
    var deadline: Date? = null
    var session: PartySession? = null

    // The create click (RoomClickListener kind 4) reads the session, the deadline choices and the
    // picked time by these names; the dialog closes at once without a session.
    val partySession: PartySession get() = session!!
    val timePicker: VoteTimeAdapter? get() = deadlineAdapter
    val customTime: Date? get() = deadline
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return VoteDialogByPersonBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The session is read once here; if it is absent, the elvis returns after dismissing, so
        // no observers or listeners are attached.
        session = PartyChatManager.getInstance().session ?: return dismissAllowingStateLoss()
        observe(viewModel.dismissEvent) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        observe(viewModel.errorEvent) {
            hideLoading()
            it.message?.showMessage()
        }

        // Caps the topic at 40 characters; the text watcher receives the dialog itself.
        binding.etVoteTopic.filters = arrayOf(InputFilter.LengthFilter(40))
        binding.etVoteTopic.addTextChangedListener(TopicTextWatcher(this))

        deadlineAdapter = VoteTimeAdapter().also {
            binding.rvDeadline.layoutManager = GridLayoutManager(requireContext(), 4)
            // The first three entries are the 3, 5 and 10 minute presets; the fourth, "Other", is
            // the slot DeadlineCallback overwrites with a formatted time.
            it.setNewData(
                arrayListOf(
                    getString(R.string.party_rain_n_mins, 3),
                    getString(R.string.party_rain_n_mins, 5),
                    getString(R.string.party_rain_n_mins, 10),
                    "Other"
                )
            )
            it.itemClickListener = DispatchingCallback(this, 15)
        }
        binding.rvDeadline.adapter = deadlineAdapter
        binding.tvVoteCandidatesSelected.setOnClickListener(
            ClickDispatcher(
                this,
                8
            )
        )
        binding.tvCreate.setOnClickListener(RoomClickListener(this, 4))
        binding.tvTitle.setOnClickListener(ActionClickListener(7))
    }

    class UserListCallback(private val dialog: PartyVoteDialog) :
        VoteCandidatesDialog.SelectionListener {
        override fun onSelected(userList: ArrayList<String>) {
            dialog.selectedUsers = userList
            val size = userList.size
            // With zero users the label shows the not-selected text; with 3 users it shows the
            // selected string filled with 3.
            dialog.binding.tvVoteCandidatesSelected.text =
                if (size <= 0) dialog.getString(R.string.not_select) else dialog.getString(
                    R.string.selected_xx,
                    size
                )
            dialog.binding.tvVoteCandidatesSelected.isSelected = size > 0
            // Rechecked after every pick, so choosing one user leaves the button unselected even
            // when a topic is entered.
            dialog.binding.tvCreate.isSelected = dialog.isSubmittable()
        }

    }

    // A vote needs a non-blank topic and at least two candidates.
    fun isSubmittable():Boolean {
        // Trimming makes a topic of only spaces count as blank, so "   " with five candidates
        // still returns false.
        return binding.etVoteTopic.text.trim().isNotEmpty() && selectedUsers.size >= 2
    }
}
