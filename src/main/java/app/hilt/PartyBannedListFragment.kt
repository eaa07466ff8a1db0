/*
 * Lists the users banned from a party, loading them page by page through the view model. The party
 * id comes from the fragment arguments, and the list is set up only when a party session exists.
 * loadData starts a ban-list fetch whose results the view model publishes in usersResult, which
 * feeds the list view. Each user published in userInfoResult is removed from the adapter. An
 * impression analytics event is logged every time the view is set up with a session.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.PartyChatManager
import app.ui.binding.PartyRefreshLayoutBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import analytics.GAEvent
import party.viewmodel.BanListFetch
import party.viewmodel.MemberPageCallback
import party.viewmodel.PartyMemberSelectionViewModel

class PartyBannedListFragment : HiltFragmentBaseThree() {

    private val viewModel: PartyMemberSelectionViewModel by viewModels()
    private lateinit var binding: PartyRefreshLayoutBinding
    private var adapter: PartyBanListAdapter? = null
    var partyId: String? = null
    private var dataList: MutableList<UserInfo> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root must itself be the OfoListView; any other root type makes the cast below
        // throw.
        val rootView = inflater.inflate(R.layout.party_refresh_layout, null, false)
            ?: throw NullPointerException("rootView")
        val listView = rootView as OfoListView
        binding = PartyRefreshLayoutBinding(listView)
        return listView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments. A missing id key
        // gives null, which loadData sends as an empty string.
        partyId = requireArguments().getString("id")

        // Without a session nothing below runs: no adapter, listener, observers, first load or
        // analytics event.
        if (PartyChatManager.getInstance().session == null) return

        adapter = PartyBanListAdapter(
            viewModel,
            PartyChatManager.getInstance().session!!
        )
        binding.root.recyclerView.adapter = adapter
        binding.root.setEmptyViewResource(R.mipmap.list_empty_item_placeholder)
        binding.root.setEmptyViewText(getString(R.string.party_no_people_here))
        binding.root.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.root.resetRefreshState()
        binding.root.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(isNewPage: Boolean) {
                loadData(isNewPage)
            }
        }

        observe(viewLifecycleOwner, viewModel.usersResult) { result ->
            binding.root.setDataList(result.data, result.loadMore, result.hasMore)
        }

        observe(viewLifecycleOwner, viewModel.userInfoResult) { userInfo ->
            adapter?.remove(userInfo!!)
        }

        loadData(false)

        val gaEvent = GAEvent("impr")
        gaEvent.putString("page_name", "party_room")
        androidx.exifinterface.media.TrackingHelpers.trackWith(gaEvent, "page_element", "banned_list", "campaign", "party")
    }

    /**
     * For example, a refresh always fetches page 1, while a load-more with the view model's
     * currentPage at 3 fetches page 3; the isNewPage flag also goes to MemberPageCallback together
     * with that page.
     */
    fun loadData(isNewPage: Boolean) {
        // Loading more continues from the view model's current page, otherwise restart at page 1
        val page = if (isNewPage) viewModel.currentPage else 1
        viewModel.launchWithResult(
            BanListFetch(
                viewModel,
                partyId ?: "",
                page,
                null
            ),
            MemberPageCallback(
                viewModel,
                page,
                isNewPage
            ),
            null
        )
    }

    companion object {
        const val defaultPage = 0
    }
}
