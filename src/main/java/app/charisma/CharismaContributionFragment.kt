/*
 * Shows the charisma contributors of one target user in the current party room, with a header for
 * that user above a ranked list. onViewCreated reads the active party session and the serialized
 * "targetUser" argument, sets up the list and the observers, then calls loadContributors.
 * loadContributors asks the view model for the list, keyed by room id and the target's
 * virtual_uid. Data reaches the screen only through the viewModel.contributors and
 * viewModel.errors observers. Every load request from the list view calls loadContributors again
 * through ContributionLoadListener.
 */
package app.charisma

import app.base.ext.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.GAEvent

import app.dialog.match.ClickDispatcher
import app.chat.provider.MessageActionClickListener
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.DialogCharismaContributionBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showToast

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.message.handler.CharismaCounterContributors

class CharismaContributionFragment : BaseDialogFragment() {
    private val viewModel: CharismaCounterViewModel by viewModels()

    /**
     * Assigned in onCreateView and read from onViewCreated onward.
     */
    private lateinit var binding: DialogCharismaContributionBinding

    /**
     * Assigned only when a party session exists, so loadContributors must not run before
     * onViewCreated has set it.
     */
    private lateinit var partySession: PartySession
    var targetUser: UserInfo? = null
    private lateinit var adapter: CharismaCounterAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = DialogCharismaContributionBinding.inflate(inflater, null, false)
        binding = inflated
        return inflated.getRoot()
    }

    fun loadContributors() {
        val partyId: String = partySession.room.id
        // A missing target or a missing virtual_uid sends an empty id.
        val targetUserId: String = targetUser?.virtual_uid ?: ""
        // The fetch runs in the view model's scope, and its outcome goes to
        // ContributorsResultHandler built on the same view model.
        viewModel.launchWithResult({ getContributorList(viewModel, partyId, targetUserId) }, ContributorsResultHandler(viewModel), null)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session: PartySession? = PartyChatManager.getInstance().session
        // Without an active session the view stays empty, with no adapter, observers or load.
        if (session == null) {
            return
        }
        partySession = session
        val serializable: Any? = arguments?.getSerializable("targetUser")
        targetUser = serializable as? UserInfo
        // A missing argument, or one that is not a UserInfo, closes the dialog;
        // dismissAllowingStateLoss does not throw if state was already saved.
        if (targetUser == null) {
            dismissAllowingStateLoss()
            return
        }
        // The impression event is logged each time the view is created and is tagged with the
        // target's virtual_uid.
        GAEvent("impr").setPageName("party_room").setCampaign("party").setPageElement("charisma_contribution_list").putString("other_user_id", targetUser?.virtual_uid).track2()
        adapter = CharismaCounterAdapter()
        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(getContext())
        binding.listView.resetRefreshState()
        // Each load request, refresh or not, refetches the whole list.
        binding.listView.setLoadDataListener(ContributionLoadListener(this))
        observe(viewModel.contributors) { contributors: CharismaCounterContributors ->
            val targetUserScore = contributors.target_user_score
            binding.ivTop1Avatar.loadImageSimple(targetUser?.avatar)
            binding.tvTop1Name.setText(targetUser?.nickname)
            binding.wealthIcon.updateLevel(targetUser, false)
            binding.levelIcon.setData(targetUser)
            binding.icVClub.setVisibility(if (targetUser?.is_in_v_club == true) View.VISIBLE else View.GONE)
            binding.charmValue.counterView.setValue(targetUserScore)
            binding.ivTop1Avatar.setOnClickListener(ClickDispatcher(this, 12))
            // A null contributor list is shown as empty.
            binding.listView.setData(contributors.contributors ?: ArrayList(), false, false)
            // The hat icon is shown only when the top contributor wears a hat
            val rankList = contributors.contributors
            // rankList[0] is read only after the null and empty check.
            binding.ivHatIcon.setVisibility(if (rankList.isNullOrEmpty() || rankList[0].hat_file_id.isNullOrEmpty()) View.GONE else View.VISIBLE)
            binding.ivHatIcon.setOnClickListener(MessageActionClickListener(5))
        }
        observe(viewModel.errors) { error: LitNetError ->
            val message = error.message
            // Errors without a message show nothing.
            if (message != null) {
                showToast(message, 0, 7)
            }
        }
        binding.coverView.setOnClickListener(com.sylabex.ofo.business.login.ClickDispatcher(this, 19))
        // Called last, so the adapter and both observers exist before any result arrives.
        loadContributors()
    }
}
