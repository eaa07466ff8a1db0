/*
 * Lets the user pick vote candidates from the current party room in a five-column grid, then
 * reports the picks once confirmed. On view creation it puts every room user's uid into one
 * ordered list, splits it into partitions of 100, and asks the view model to load user details for
 * a partition. Results and errors come back through observed view-model streams. The adapter holds
 * the live selection, which the switch, clear and confirm controls edit. onDismiss hands that
 * selection to selectionListener only after confirm was pressed.
 */
package party.vote

import app.vote.VoteCandidateAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import app.ui.binding.DialogPartyVoteChooseCandidatesBinding
import app.text2.observe
import app.ui2.showMessage
import java.util.AbstractList
import app.party.PartyChatManager
import app.party.PartySession

class VoteCandidatesDialog : HiltVoteCandidatesDialog() {
    /**
     * Built by hand in onCreateView, so it exists before onViewCreated wires the controls.
     */
    lateinit var binding: DialogPartyVoteChooseCandidatesBinding

    var candidateAdapter: VoteCandidateAdapter? = null
    /**
     * Set only by the confirm control, so onDismiss can tell a confirm from any other way of
     * closing.
     */
    var confirmed = false

    val viewModel: PartyVoteModel by viewModels()
    /**
     * Candidate uids split into pages of at most 100, and fetchUsers loads one of these pages per
     * request.
     */
    private var partitions: AbstractList<List<String>> = java.util.ArrayList()
    /**
     * Preselected uids taken from the selectUsers argument, used once to seed the adapter's
     * selection.
     */
    private var selectedUids = java.util.ArrayList<String>()

    var selectionListener: SelectionListener? = null

    fun interface SelectionListener {
        fun onSelected(selectedUids: java.util.ArrayList<String>)
    }

    private lateinit var partySession: PartySession

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        val session = PartyChatManager.getInstance().session
        // Without a session there is nothing to list, so the dialog closes before any listener or
        // load is set up, and partySession stays uninitialized.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        }
        this.partySession = session

        // The argument list is copied. A missing argument gives an empty preselection.
        this.selectedUids = arguments?.getStringArrayList("selectUsers")?.let {
            java.util.ArrayList(
                it
            )
        } ?: java.util.ArrayList<String>()
        observe(this, viewModel.users) { result ->
            binding.listView.setDataList(result.data, result.loadMore, result.hasMore)
        }
        // An error ends any loading indicator and shows its message, if it has one.
        observe(this, viewModel.errors) {
            hideLoading()
            it.message?.showMessage()
        }
        // Candidates are ordered: users on mic, the host, admins in the room, the current user, then everyone else
        val occupiedUids: java.util.ArrayList<String> = java.util.ArrayList<String>()
        for (occupiedMic in partySession.getOccupiedMics()) {
            occupiedMic.userInfo?.let { occupiedUids.add(it.virtual_uid) }
        }
        // The host comes after the mic users, but only if not already on a mic and still present
        // in the room.
        if (!occupiedUids.contains(partySession.room.host.virtual_uid)) {
            if (partySession.state.allUsers.keys.contains(partySession.room.host.virtual_uid)) {
                occupiedUids.add(partySession.room.host.virtual_uid)
            }
        }
        val s_occupiedUids: List<String> = ArrayList<String>(partySession.room.admins)
        val to_occ: java.util.ArrayList<String> = java.util.ArrayList<String>()
        // Admins follow in their stored order, skipping anyone already listed or not present in
        // allUsers.
        for (s_occupiedUid in s_occupiedUids) {
            if (!occupiedUids.contains(s_occupiedUid)) {
                if (partySession.state.allUsers.keys.contains(s_occupiedUid)) {
                    to_occ.add(s_occupiedUid)
                }
            }
        }
        occupiedUids.addAll(to_occ)


        // The current user is added without any presence check, so they are listed even if absent
        // from allUsers.
        if (!occupiedUids.contains(LoginModel.getCurrentUser().virtual_uid)) {
            occupiedUids.add(LoginModel.getCurrentUser().virtual_uid)
        }


        // Everyone else in the room follows in allUsers key order. For example, mics A and B, host
        // H present, admins X (present) and Y (absent), current user C, and room {A,B,H,X,C,Z}
        // give A,B,H,X,C,Z.
        val all_needs: java.util.ArrayList<String> = java.util.ArrayList<String>()
        val remainingUids = java.util.ArrayList<String>(partySession.state.allUsers.keys)
        for (uid in remainingUids) {
            if (!occupiedUids.contains(uid)) {
                all_needs.add(uid)
            }
        }
        occupiedUids.addAll(all_needs)
        // For example, 250 uids give partitions of 100, 100 and 50.
        partitions = java.util.ArrayList(occupiedUids.chunked(100))

        candidateAdapter = VoteCandidateAdapter()
        if (!selectedUids.isEmpty()) {
            candidateAdapter?.selectedUids?.addAll(selectedUids)
        }
        binding.listView.recyclerView.adapter = candidateAdapter
        binding.listView.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        // Paging requests from the list come back through fetchUsers.
        binding.listView.loadDataListener = CandidateLoadListener(this)
        candidateAdapter?.setOnItemClickListener { _, _, _ ->
            updateConfirmButton()
        }
        updateConfirmButton()

        // First load, which requests partition 0.
        fetchUsers(false)

        binding.switchView.setOnClickListener {
            candidateAdapter?.let { adapter ->
                val micUids = partySession.getOccupiedMics().mapNotNull { it.userInfo?.virtual_uid }
                // Mic users are removed first, so re-adding them when checked adds no duplicates.
                // Unchecking drops every mic user from the selection, including ones picked by
                // hand.
                adapter.selectedUids.removeAll(micUids)
                if (binding.switchView.isChecked) {
                    adapter.selectedUids.addAll(micUids)
                }
                adapter.notifyDataSetChanged()
            }
            updateConfirmButton()
        }
        // Empties the whole selection and refreshes the grid and buttons.
        binding.firstText.setOnClickListener {
            candidateAdapter?.selectedUids?.clear()
            candidateAdapter?.notifyDataSetChanged()
            updateConfirmButton()
        }
        binding.secondText.setOnClickListener {
            // Marks the selection as confirmed before dismissing, so onDismiss reports it.
            confirmed = true
            dismiss()
        }
    }

    internal fun fetchUsers(isNext: Boolean) {
        // Maps the request to a partition index: 0 for the first load, 1 for a next-page request.
        val page = if (isNext) 1 else 0
        // If that partition doesn't exist, nothing is requested. For example, 80 candidates give a
        // single partition, so a next-page request loads nothing.
        if (page >= partitions.size) {
            return
        }
        val currentPageUids = partitions[page]
        // The view model gets the page's uids together with all partitions.
        viewModel.loadUsers(isNext, currentPageUids, partySession.room.id, partitions)
    }

    /**
     * Clear is enabled only while something is selected. The confirm label shows the count, so 3
     * picks read "Confirm(3)".
     */
    fun updateConfirmButton() {
        candidateAdapter?.let { adapter ->
            val hasSelected = adapter.selectedUids.isNotEmpty()
            binding.firstText.isEnabled = hasSelected
            binding.secondText.text =
                if (adapter.selectedUids.isNotEmpty()) "Confirm(${adapter.selectedUids.size})" else "Confirm"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up one at a time, and id always holds the last id tried, so the
        // exception names the first missing view.
        val rootView = inflater.inflate(R.layout.dialog_party_vote_choose_candidates, null, false)
        var id = R.id.cl_bottom
        val clBottom = rootView.findViewById<ConstraintLayout>(id)
        if (clBottom != null) {
            id = R.id.list
            val list = rootView.findViewById<OfoListView>(id)
            if (list != null) {
                id = R.id.switch_multiple_choice
                val switchMultipleChoice = rootView.findViewById<SwitchCompat>(id)
                if (switchMultipleChoice != null) {
                    id = R.id.tv_all_mic
                    val tvAllMic = rootView.findViewById<TextView>(id)
                    if (tvAllMic != null) {
                        id = R.id.tv_clear
                        val tvClear = rootView.findViewById<TextView>(id)
                        if (tvClear != null) {
                            id = R.id.tv_confirm
                            val tvConfirm = rootView.findViewById<TextView>(id)
                            if (tvConfirm != null) {
                                id = R.id.tv_title
                                val tvTitle = rootView.findViewById<TextView>(id)
                                if (tvTitle != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = rootView as ConstraintLayout
                                    binding = DialogPartyVoteChooseCandidatesBinding(
                                        root,
                                        list,
                                        switchMultipleChoice,
                                        tvClear,
                                        tvConfirm
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports the adapter's live selection, or an empty list if no adapter was created.
        if (confirmed && selectionListener != null) {
            selectionListener!!.onSelected(
                candidateAdapter?.selectedUids ?: java.util.ArrayList<String>()
            )
        }
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
