/*
 * Shows a dialog listing room users who can be brought onto one mic slot. On view creation it
 * reads the active party session and the optional "info" user and "index" from its arguments, then
 * sets up the member adapter. It collects candidate ids from the room's user map, splits them into
 * pages of 20 and asks the view model to load a page. Results come back through the members
 * observable and are pushed into the list view. EventBus registration lasts from onCreateView to
 * onDestroyView, so FlagHolder events can redraw the list.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.landenor.PartyClickListener2
import app.party.FlagHolder
import app.party.PartyChatManager
import app.party.list.PartyMemberAdapter
import app.ui.binding.LinearListBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.ReplaceMicInfo
import com.google.common.collect.Lists
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.AbstractList
import party.viewmodel.MemberListBuilder
import party.viewmodel.PartySwitchListModel as MemberListViewModel
import party.viewmodel.loadSwitchList

class MicSwitchFragment : HiltDialogFragmentBaseB() {

    private val viewModel by viewModels<MemberListViewModel>()

    /**
     * Stays empty until onViewCreated finds at least one candidate; loadUsers indexes into it, so
     * a first load needs one page and a refresh needs two.
     */
    private var allUsersPartitions: AbstractList<List<String>> = ArrayList()


    private fun loadUsers(isRefresh: Boolean) {
        // A refresh reads the page at position 1 and any other load reads DEFAULT_INDEX; for
        // example, 45 ids give pages of 20, 20 and 5, so a refresh asks for the second 20.
        val uids = if (isRefresh) allUsersPartitions[1] else allUsersPartitions[DEFAULT_INDEX]
        val extraParams = hashMapOf<String, Any?>("uids" to uids)
        // MemberListBuilder gets the refresh flag, the page and all pages to handle the result;
        // roomId must already be set by onViewCreated, or the !! throws.
        viewModel.launchWithResult({ loadSwitchList(viewModel, uids, roomId!!) }, MemberListBuilder(isRefresh, viewModel, uids, allUsersPartitions), null)
    }

    private lateinit var binding: LinearListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearListBinding.inflate(inflater)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Paired with the EventBus call in onCreateView and made before super, once per view lifetime.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onInviteUpdate(update: FlagHolder) {
        // The isInitialized check keeps an event arriving before onViewCreated from throwing on
        // the unset adapter.
        if (!update.enabled && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    var roomId: String? = null
    private lateinit var adapter: PartyMemberAdapter
    private var index: Int = 0
    override fun onResume() {
        super.onResume()
    }

    var userInfo: UserInfo? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session, nothing is read from the arguments and no load starts.
        val partySession = PartyChatManager.getInstance().session ?: return
        if (arguments!!.containsKey("info")) {
            userInfo = arguments!!.getSerializable("info") as UserInfo?
        }
        // Each emission replaces the list data together with its loadMore and hasMore flags.
        observe(this, viewModel.members) {
            binding.contentList.setDataList(it.data, it.loadMore, it.hasMore)
        }
        if (userInfo == null) {
            binding.secondLayout.visibility = View.GONE
        }
        // Bundle.getInt gives 0 when "index" is absent.
        index = arguments!!.getInt("index")
        roomId = partySession.room.id
        adapter = PartyMemberAdapter(R.layout.party_view_switch_member, null).also {
            it.micInfo = ReplaceMicInfo().also { info ->
                info.userInfo = userInfo
                info.index = index
            }
            it.invitedIds = ArrayList()
            it.hostContext = requireContext()
            userInfo?.let { user -> it.currentUser = user }
            it.partySession = PartyChatManager.getInstance().session
            it.dialog = this
            it.micIndex = index

        }
        binding.contentList.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        binding.contentList.resetRefreshState()
        // Refresh and load-more requests from the list view both go through loadUsers with their
        // flag.
        binding.contentList.loadDataListener = OfoListView.OnLoadDataListener { isRefresh ->
            loadUsers(isRefresh)
        }

        binding.secondLayout.setOnClickListener(PartyClickListener2(this, 14))
        // Collect room users who are neither on the mic nor the current user
        val userMap = partySession.state.userMap
        val ids = mutableListOf<String>()
        val keySet = userMap.keys
        // For example, five room users, one of them on the mic plus the logged-in user, leave
        // three ids.
        for (id in keySet) {
            if (ids.contains(id)) continue
            if (partySession.isOnMic(id)) {
                continue
            }
            if (LoginModel.isCurrentUser(id)) {
                continue
            }
            ids.add(id)
        }
        // With no candidates, an empty list with loadMore and hasMore both false is shown and no
        // request is made.
        if (ids.size > 0) {
            adapter.invitedIds.also { list ->
                list.clear()
                list.addAll(ids)
            }
            // Users are loaded in pages of 20 ids
            allUsersPartitions = Lists.partition<String>(ids, 20) as AbstractList<List<String>>
            loadUsers(false)
        } else {
            binding.contentList.setDataList(mutableListOf<PartyMember>(), false, false)
        }

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
