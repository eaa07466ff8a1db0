/*
 * Shows a party's host and admins in a paged OfoListView. onCreateView inflates the layout and
 * builds the binding, so it must run before onViewCreated. onViewCreated reads the party id, sets
 * up the list, splits the id list into batches and starts the first load. The view model fetches
 * each batch, and its membersResult is fed back into the list.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import app.party.PartyChatManager
import app.ui.binding.ListBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import app.util.ListPartitioner
import party.viewmodel.PartyMemberSelectionViewModel

class PartyAdminListFragment : HiltFragmentBaseOne() {
  var partyId: String? = null
  var partitions = mutableListOf<MutableList<String>>()
  lateinit var binding: ListBinding
  private val viewModel by viewModels<PartyMemberSelectionViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val rootView = inflater.inflate(R.layout.party_online_admin_list, null as ViewGroup?, false)
    val lvAlter = ViewBindings.findChildViewById<OfoListView>(rootView, R.id.ptr)
    if (lvAlter == null) {
      val resourceName = rootView.resources.getResourceName(R.id.ptr)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    binding = ListBinding(rootView as LinearLayout, lvAlter)
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without an "id" argument nothing is set up or loaded, and the load listener is never
    // registered, so partyId is always set by the time loadUsers runs.
    val id = arguments?.getString("id") ?: return
    partyId = id
    if (activity != null) {
      binding.listView.setEmptyViewResource(R.mipmap.list_empty_item_placeholder)
      binding.listView.setEmptyViewText(getString(R.string.party_no_people_here))
      val recyclerView = binding.listView.recyclerView
      val linearLayoutManager = LinearLayoutManager(requireContext())
      recyclerView.layoutManager = linearLayoutManager
      recyclerView.adapter = PartyWatchingAdapter()
      binding.listView.resetRefreshState()
      binding.listView.setLoadDataListener(AdminListLoadListener(this))
    }
    // The host id comes first, then the admins. With no active session, partitions stays empty and
    // every loadUsers call returns at once.
    PartyChatManager.getInstance().session?.let {
      val list: MutableList<String> = mutableListOf()
      list.add(it.room.host.virtual_uid)
      list.addAll(it.room.admins)
      partitions = ListPartitioner.partition(120, list)
    }
    // Each result is handed to the list together with its loadMore and hasMore flags.
    observe(viewLifecycleOwner, viewModel.membersResult) { result ->
      binding.listView.setDataList(
        result.data,
        result.loadMore,
        result.hasMore
      )
    }
    loadUsers(false)
  }

  fun loadUsers(loadMore: Boolean) {
    // A refresh always asks for batch 0 and a load-more for batch 1. If the partition list has no
    // such index, the call does nothing.
    val batchIndex = if (loadMore) {
      FIRST_TAB + 1
    } else {
      FIRST_TAB
    }
    if (batchIndex >= partitions.size) {
      return
    }

    val map = hashMapOf<String, Any?>()
    val list = partitions[batchIndex]

    map["uids"] = list
    map["party_id"] = partyId
    // The whole partition list is passed as well as the chosen batch.
    viewModel.inviteUsers(partyId!!, list, partitions, loadMore)
  }

  companion object {
    const val FIRST_TAB = 0
  }
}
