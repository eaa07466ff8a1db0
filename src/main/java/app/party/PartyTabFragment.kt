/*
 * Shows one party room list tab, chosen by the "tabName" argument, normally inside a
 * PartyHomeFragment. onViewCreated registers with EventBus, observes the list LiveData of the
 * activity-scoped PartyHomeModel that matches the tab, wires the adapter, the list's load callback
 * and a scroll listener, then starts the first load. loadTabData only asks the view model for a
 * page, and results come back through the observed LiveData handlers. EventBus subscribers patch
 * single rows in place when profile or room data change, and scroll or refresh when the party tab
 * is reselected. Registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package app.party

import app.ui4.AppClickListener as ClickAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.BaseFragment
import app.party.list.PartyListAdapter
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.VirtualInfoChangedEvent as MyPartyUpdateEvent
import app.party.EmptyHolderV as RefreshPartyHomeTabEvent
import com.sylabex.ofo.business.TabHolder
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.entity.EvbeRo
import analytics.GAEvent
import app.ui.binding.PartyHomeListBinding
import app.ui2.ObserveHelper as LiveDataExt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.viewmodel.PartyHomeLoadContinuation as ForYouListRequest
import party.viewmodel.PartyListLoadCallback as ForYouListResult
import party.viewmodel.PartyHotListLoader as HotRoomListRequest
import party.viewmodel.PartyListLoadHandler as HotRoomListResult
import party.viewmodel.LoadLocalListTask as LocalListRequest
import party.viewmodel.OwnPartyListLoadCallback as LocalListResult
import party.viewmodel.LoadMineListCoroutine as MinePartyListRequest
import party.viewmodel.PartyListResultHandler as MinePartyListResult
import party.viewmodel.PartyHomeModel

public class PartyTabFragment : BaseFragment() {
    public companion object {
        const val initialIndex = 0
    }
    /**
     * Falls back to "Mine" until onViewCreated reads the argument; onResume analytics and
     * onRefreshPartyHomeTab read this field.
     */
    private var tabName = "Mine"
    /**
     * Scoped to the activity, so every tab fragment shares one PartyHomeModel, including its
     * per-tab page counters.
     */
    private val viewModel: PartyHomeModel by activityViewModels()
    /**
     * Assigned in onCreateView; any handler that touches it before then would throw.
     */
    lateinit var binding: PartyHomeListBinding
    private lateinit var adapter: PartyListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyHomeListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering before the view is torn down stops event handlers from reaching a binding
        // or adapter whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // For these app sources the empty-view image and loading view are marked selected, which
        // switches any state-dependent drawables they use.
        if (OfoApp.isAltSource() || OfoApp.isInSource()) {
            binding.list.findViewById<ImageView>(R.id.empty_view_iv).isSelected = true
            binding.list.findViewById<View>(io.rong.imkit.R.id.loading).isSelected = true
        }

        // A missing argument bundle or a missing key both yield "Mine".
        tabName = arguments?.getString("tabName", "Mine") ?: "Mine"
        val viewModel = viewModel
        // Each tab observes its own LiveData; a name not listed here observes nothing and also
        // loads nothing in loadTabData, so its list stays empty.
        when (tabName) {
            "Mine" -> {
                LiveDataExt.observe(this, viewModel.partyList, PartyListLoadHandler(this))
            }
            "Foru" -> {
                LiveDataExt.observe(this, viewModel.searchPartyList, PartyListRefreshHandler(this))
            }
            "Local" -> {
                LiveDataExt.observe(this, viewModel.ownPartyList, LocalListBinder(this))
            }
            "Hot Room" -> {
                LiveDataExt.observe(this, viewModel.partyListItems, ListResultBinder(this))
            }
            "Recently" -> {
                LiveDataExt.observe(this, viewModel.recentPartyList, RecentListBinder(this))
            }
            "Following" -> {
                LiveDataExt.observe(this, viewModel.otherPartyList, FollowingListBinder(this))
            }
            "Joined" -> {
                LiveDataExt.observe(this, viewModel.joinedPartyList, PartyListResultHandler(this))
            }
        }
        adapter = PartyListAdapter(tabName, binding.list.recyclerView)
        binding.list.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // loadingEmpty may be null, in which case the empty view's button gets no click handler.
        binding.list.loadingEmpty?.findViewById<TextView?>(R.id.empty_view_btn)?.let { btn ->
            btn.setOnClickListener(ClickAction(10, this, btn))
        }
        binding.list.recyclerView.adapter = adapter
        // Every load OfoListView asks for is routed to loadTabData with its refresh flag, using
        // the tabName field.
        binding.list.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(refresh: Boolean) {
                loadTabData(tabName, refresh)
            }
        }
        binding.list.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the running fade-in so the next state change can cancel it before it
            // overwrites a new alpha.
            private var alphaAnimator: ViewPropertyAnimator? = null

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only acts inside a PartyHomeFragment: its floating overlay vanishes at once on
                // drag and fades back in over 500 ms when scrolling stops; while settling, the
                // fade is cancelled and alpha left as is.
                if (parentFragment != null && parentFragment is PartyHomeFragment) {
                    val fragment = parentFragment as PartyHomeFragment
                    alphaAnimator?.cancel()
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val animator = fragment.floatingRoot.animate().alpha(1f).setDuration(500L)
                            animator.start()
                            alphaAnimator = animator
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            fragment.floatingRoot.alpha = 0f
                        }
                    }
                }
            }
        })
        // First load after the view is built, with refresh false.
        loadTabData(tabName, false)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the tab counts as another list entry, tagged
        // with the tab name.
        val gaEvent = androidx.appcompat.app.EventBuilders.eventWith("party_chat", "action", "enter_party_list")
        gaEvent.putString("tab", tabName)
        gaEvent.track()
    }

    /**
     * Finds the first row hosted by the current user, copies the avatar and nickname from the
     * logged-in virtual profile, and redraws that row only if either one changed.
     */
    @Subscribe
    public fun updateMyParty(event: MyPartyUpdateEvent) {
        val virtualInfo = LoginModel.currentUser.virtual_user_info
        val firstMyPartyIndex = adapter.data.indexOfFirst {
            it is EvbeRo && LoginModel.isCurrentUser(it.host.virtual_uid)
        }
        if (firstMyPartyIndex < 0) {
            return
        }
        val evbeRo: EvbeRo? = adapter.data[firstMyPartyIndex] as? EvbeRo
        if (evbeRo == null) {
            return
        }
        // With the same avatar but a new nickname, needUpdate stays false, but the nickname branch
        // still falls through to the redraw; with neither changed it returns early.
        var needUpdate = false
        var headPic = virtualInfo.avatar
        if (headPic != evbeRo.host.avatar) {
            evbeRo.host.avatar = headPic
            needUpdate = true
        }
        val nickname = virtualInfo.nickname
        if (nickname != evbeRo.host.nickname) {
            evbeRo.host.nickname = nickname
        } else if (!needUpdate) {
            return
        }
        // Adapter positions count the header row, so data index 2 becomes position 3 when a header
        // is present.
        adapter.notifyItemChanged(firstMyPartyIndex + if (adapter.hasHeaderLayout()) 1 else 0)
    }

    /**
     * Locates the matching row by equality and copies the event's host, follow flag and name onto
     * the list's instance so the row shows the new values.
     */
    @Subscribe
    public fun onEvbeRoUpdate(event: EvbeRoUpdateEvent) {
        val idx = adapter.data.indexOfFirst { it == event.room }
        if (idx >= 0) {
            val room = adapter.data[idx]
            if (room is EvbeRo) {
                room.host = event.room.host
                room.is_followed = event.room.is_followed
                room.name = event.room.name
            }
            adapter.notifyItemChanged(idx + if (adapter.hasHeaderLayout()) 1 else 0)
        }
    }

    @Subscribe
    public fun onTabReselected(event: TabHolder) {
        // Every tab fragment receives this event; only the visible one reacts, and only for the
        // "party" page.
        if ("party" != event.tab.page_name || !isVisible) {
            return
        }
        // A refresh already in progress is left alone instead of being restarted.
        if (binding.list.binding.refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            // 不刷新了
            return
        }
        // Any exception here, including a layout manager that is not a LinearLayoutManager, is
        // swallowed and the tap does nothing.
        try {
            val llm = binding.list.recyclerView.layoutManager as LinearLayoutManager
            // Position 0 (top) or -1 (no row fully visible) triggers a reload; otherwise the list
            // jumps to the top, so from row 12 the first reselect scrolls and a second one
            // refreshes.
            if (llm.findFirstCompletelyVisibleItemPosition() <= 0) {
                binding.list.reloadData()
                val gaEvent2 = GAEvent("click")
                gaEvent2.setPageName("party_list")
                gaEvent2.setPageElement("refresh")
                gaEvent2.setCampaign("party")
                gaEvent2.track()
            } else {
                binding.list.recyclerView.scrollToPosition(0)
            }
        } catch (ignored: Exception) {
        }
    }

    @Subscribe
    public fun onRefreshPartyHomeTab(event: RefreshPartyHomeTabEvent) {
        // Only the "Hot Room" tab reacts: it jumps to the top, then reloads.
        if ("Hot Room" == tabName) {
            binding.list.recyclerView.scrollToPosition(0)
            binding.list.reloadData()
        }
    }

    /**
     * A refresh load uses the view model's stored page counter for the tab, and any other load
     * uses page 1; the "Mine" sub-tabs pass the flag to loadMineSubTabList instead.
     */
    private fun loadTabData(tabName: String, isRefresh: Boolean) {
        when (tabName) {
            "Joined" -> {
                // The empty-state message is set before the request, so an empty result shows the
                // text for this sub-tab.
                binding.list.setEmptyViewText(getString(R.string.you_have_not_joined_any_room))
                viewModel.loadMineSubTabList(tabName, isRefresh)
            }
            "Recently" -> {
                binding.list.setEmptyViewText(getString(R.string.you_have_not_visited_any_room))
                viewModel.loadMineSubTabList(tabName, isRefresh)
            }
            "Following" -> {
                binding.list.setEmptyViewText(getString(R.string.you_have_not_followed_any_room))
                viewModel.loadMineSubTabList(tabName, isRefresh)
            }
            "Hot Room" -> {
                // Collects the second value of each pending tab-scroll pair from the parent's room
                // list adapter; it is empty when the parent is not a PartyHomeFragment.
                val needAddTop = mutableListOf<Int>().apply {
                    val frag = parentFragment
                    if (frag is PartyHomeFragment) {
                        val adp = frag.roomListAdapter
                        addAll((adp.pendingTabScroll.map { it.second }).toMutableList())
                    }
                }
                var page = 1
                if (isRefresh) {
                    page = viewModel.hotRoomPage
                }
                // The request and its result handler get the same page and needAddTop list, so the
                // handler can match the response to what was asked.
                viewModel.request(
                    HotRoomListRequest(viewModel, page, needAddTop, null),
                    HotRoomListResult(viewModel, page, isRefresh, needAddTop),
                    null
                )
            }
            "Foru" -> {
                var page = 1
                if (isRefresh) {
                    page = viewModel.forYouPage
                }
                // Same pattern as Hot Room, with the "For you" page counter and no needAddTop
                // list.
                viewModel.request(ForYouListRequest(viewModel, page, null), ForYouListResult(page, viewModel, isRefresh), null)
            }
            "Local" -> {
                var page = 1
                if (isRefresh) {
                    page = viewModel.localPage
                }
                viewModel.request(LocalListRequest(viewModel, page, null), LocalListResult(page, viewModel, isRefresh), null)
            }
            "Mine" -> {
                var page = 1
                if (isRefresh) {
                    page = viewModel.minePage
                }
                viewModel.request(MinePartyListRequest(viewModel, page, null), MinePartyListResult(page, viewModel, isRefresh), null)
            }
            else -> {

            }
        }
    }
}
