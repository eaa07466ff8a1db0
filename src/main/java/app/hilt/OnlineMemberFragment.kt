/*
 * Shows the party's online members as a paged list. On view creation it reads the party id and
 * collects uids from occupied mics and then from the session's user map. It orders them host,
 * admins, then members, moves the NPC ahead of the first member, and splits them into partitions.
 * Each load passes one partition to the view model's inviteUsers, and the view model's members
 * result fills the list view. The partition list and the current index are shared between
 * onViewCreated and loadPartition, so partitions must be built before the first load.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GAEvent
import app.config3.ConfigCache
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.ListContainerBinding
import app.text2.observe
import app.util.ListPartitioner
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.EvbeRo
import java.util.AbstractList
import party.viewmodel.PartyMemberSelectionViewModel

class OnlineMemberFragment : HiltFragmentBaseFive() {
    private lateinit var binding: ListContainerBinding
    private var partyId: String? = null
    private val viewModel: PartyMemberSelectionViewModel by viewModels()
    /**
     * Uid groups built in onViewCreated; it stays empty when there is no session, so every load
     * then returns without a request.
     */
    var partitions: AbstractList<List<String>> = ArrayList()
    /**
     * Index of the last requested partition; it advances only when a request is actually made.
     */
    private var partitionIndex = 0

    companion object {
        // Keeps the host first, then the admins, then everyone else in insertion order.
        fun insertUidSorted(uids: ArrayList<String>, uid: String, session: PartySession) {
            val evbeRo: EvbeRo = session.room
            if (uid == evbeRo.host.virtual_uid) {
                uids.add(0, uid)
            } else if (evbeRo.admins.contains(uid)) {
                // Admins go right after the host, so a later admin lands ahead of earlier ones:
                // [host, a1, m1] plus a2 gives [host, a2, a1, m1]; without the host, a2 goes to
                // index 0.
                if (uids.contains(evbeRo.host.virtual_uid)) {
                    uids.add(1, uid)
                } else {
                    uids.add(0, uid)
                }
            } else {
                uids.add(uid)
            }
        }
    }

    fun loadPartition(loadMore: Boolean) {
        val params = HashMap<Any?, Any?>()
        // A fresh load restarts at partition 0; loading more moves one past the current partition.
        val index = if (loadMore) partitionIndex + 1 else 0
        // Past the last partition nothing is requested: with 3 partitions and the index at 2,
        // loading more computes 3 and returns, leaving the index at 2.
        if (index >= partitions.size) {
            return
        }
        partitionIndex = index
        val list = partitions.get(index)
        params.put("uids", list)
        params.put("party_id", partyId)
        val partyMemberSelectionViewModel = viewModel
        // partyId is set in onViewCreated before the first load, so this assertion holds for loads
        // started from there.
        val id = partyId!!
        // The whole partition list and the loadMore flag go along with the current group.
        partyMemberSelectionViewModel.inviteUsers(id, list, partitions, loadMore)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val root = layoutInflater.inflate(R.layout.party_online_member_list, null as ViewGroup?, false)
        // The list view with ID ptr is required; without it the binding cannot be built and
        // creation fails, naming the resource.
        val listView = ViewBindings.findChildViewById(root, R.id.ptr) as OfoListView?
        if (listView == null) {
            val resourceName = root.resources.getResourceName(R.id.ptr)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ListContainerBinding(root as LinearLayout, listView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Setup runs only when the arguments carry an id; otherwise the view stays unconfigured
        // and no load starts.
        val arguments = arguments
        if (arguments != null) {
            val id = arguments.getString("id")
            if (id != null) {
                partyId = id
                val activity = activity
                // Without an attached activity the list view is left unconfigured, yet partitions
                // are still built and the first load still runs.
                if (activity != null) {
                    binding.listView.setEmptyViewResource(R.mipmap.list_empty_item_placeholder)
                    binding.listView.setEmptyViewText(getString(R.string.party_no_people_here))
                    binding.listView.getRecyclerView().setLayoutManager(LinearLayoutManager(requireContext()))
                    binding.listView.getRecyclerView().setAdapter(PartyWatchingAdapter())
                    binding.listView.resetRefreshState()
                    binding.listView.setLoadDataListener(OnlineListLoadListener(this))
                }
                val session = PartyChatManager.getInstance().session
                if (session != null) {
                    val partyState = session.state
                    val userMap = partyState.userMap
                    val uids = ArrayList<String>()
                    val occupiedMics: MutableList<MicStatus> = session.getOccupiedMics()
                    // Mic holders are added first, then the remaining users from the map; the
                    // contains checks keep each uid only once.
                    for (mic in occupiedMics) {
                        if (!uids.contains(mic.userInfo.virtual_uid)) {
                            insertUidSorted(uids, mic.userInfo.virtual_uid, session)
                        }
                    }
                    for (uid in userMap.keys) {
                        if (!uids.contains(uid)) {
                            insertUidSorted(uids, uid, session)
                        }
                    }
                    val evbeRo: EvbeRo = session.room
                    // This is the first uid that is neither host nor admin, i.e. the first
                    // ordinary member; it is null when there is none.
                    val firstOrNull = uids.firstOrNull { uid -> (uid == evbeRo.host.virtual_uid || evbeRo.admins.contains(uid)) == false }
                    // indexOf(null) gives -1 because the list holds no nulls, which sends the NPC
                    // to the front below.
                    val indexOf = uids.indexOf(firstOrNull)
                    var micStatus: MicStatus? = null
                    for (mic in occupiedMics) {
                        // The NPC is found by comparing each mic holder with the uid stored in the
                        // config cache under npc_virtual_uid.
                        if (mic.userInfo.virtual_uid == ConfigCache.getString("npc_virtual_uid", "")) {
                            micStatus = mic
                            break
                        }
                    }
                    // The NPC on a mic is placed ahead of the first ordinary member.
                    if (micStatus != null) {
                        // Removing first keeps the NPC uid from appearing twice; the target index
                        // was computed before this removal.
                        uids.remove(micStatus.userInfo.virtual_uid)
                        if (indexOf == -1) {
                            uids.add(0, micStatus.userInfo.virtual_uid)
                        } else {
                            uids.add(indexOf, micStatus.userInfo.virtual_uid)
                        }
                    }
                    // Groups the ordered uids with size 120; loadPartition sends one group per
                    // request.
                    partitions = ListPartitioner.partition(120, uids)
                }
                // Results of each inviteUsers request reach the list view through this observer,
                // which is tied to the view's lifecycle.
                observe(viewLifecycleOwner, viewModel.membersResult) { listResult ->
                    binding.listView.setDataList(listResult.data, listResult.loadMore, listResult.hasMore)
                }
                // Requests the first partition; later partitions load when the list view asks for
                // more.
                loadPartition(false)
                // Logs an impression of the online user list in the party room.
                val event = GAEvent("impr")
                event.putString("page_name", "party_room")
                event.putString("page_element", "online_user")
                event.putString("campaign", "party")
                event.send()
                return
            }
        }
    }
}
