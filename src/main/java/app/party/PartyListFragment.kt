/*
 * Shows a list of parties in a RecyclerView, loading pages through PartyHomeModel and sending the
 * device location through MainHomeViewModel. onViewCreated registers the fragment on the EventBus,
 * which onDestroy undoes, and sets up the adapter and the scroll and load listeners. It then
 * either shows a location permission dialog or loads the first page straight away. EventBus
 * subscribers keep visible rows current by changing the adapter's own items in place and notifying
 * the changed row. Reselecting the tab scrolls back to the top, or reloads when the list is
 * already there.
 */
package app.party

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.VirtualInfoChangedEvent as EmptyMarkerA
import com.sylabex.ofo.business.TabHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.EvbeRo
import analytics.GAEvent
import app.party.list.PartyListAdapter
import app.ui.binding.PartyHomeListBinding
import app.ui2.observe
import app.ui2.showMessage
import app.util3.LocationHelper
import app.util3.PermissionRequestDialog
import app.dispatch2.CallbackDispatcher
import app.conversation.SwitchClickListener
import home.viewmodel.MainHomeViewModel
import party.viewmodel.PartyHomeModel
import com.scwang.smart.refresh.layout.constant.RefreshState as ItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PartyListFragment : PartyHiltScreenBaseAlt(), LocationListener {
    companion object {
        const val DEFAULT_STATE = 0
    }

    val tabName: String = "Nearby"

    lateinit var binding: PartyHomeListBinding
    private lateinit var adapter: PartyListAdapter
    private var placeholderView: ViewGroup? = null
    private var contentView: View? = null
    private val partyHomeViewModel by viewModels<PartyHomeModel>()
    private val nearbyViewModel by viewModels<MainHomeViewModel>()
    /**
     * Set when onResume first finds both permissions granted, so onResume calls showPartyList at
     * most once.
     */
    private var permissionRequested: Boolean = false

    private val lazyContent = lazy { binding.nearbyStub }

    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyHomeListBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onLocationChanged(loc: Location) {
        // Location updates can arrive after the fragment has been detached; they are dropped then,
        // so neither the upload nor the error message runs.
        if (!isAdded) return
        // Longitude comes first. Success is ignored, and a failure shows its message only when it
        // is non-null.
        nearbyViewModel.uploadPosition(loc.longitude, loc.latitude, {

        }, {
            it.message?.let { i -> showMessage(i) }
        })

    }

    @Subscribe
    fun onEvbeRoUpdate(holder: app.party.EvbeRoHolder) {
        val room = holder.room
        // The row is found by equals and the new values are copied onto the adapter's existing
        // instance, so the adapter keeps its own objects.
        val pos = adapter.data.indexOfFirst { it == holder.room }
        if (pos >= 0) {
            val oldRoom = adapter.data[pos]
            if (oldRoom is EvbeRo) {
                oldRoom.host = room.host
                oldRoom.is_followed = room.is_followed
                oldRoom.name = room.name
            }
            // The adapter position counts the header, so data index 2 becomes adapter position 3
            // when a header is present.
            adapter.notifyItemChanged(pos + if (adapter.hasHeaderLayout()) 1 else 0)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onRefreshPartyHomeTab(holder: EmptyHolderV) {
        if ("Hot Room" == tabName) {
            binding.list.recyclerView.scrollToPosition(0)
            binding.list.reloadData()
        }
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()
        // The first resume is skipped because onViewCreated already covers the first load or the
        // permission dialog. Later resumes load the list once the permissions are granted.
        if (!firstResume) {
            firstResume = false
            if (locationPermissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PERMISSION_GRANTED } && !permissionRequested) {
                permissionRequested = true
                showPartyList()
            }
        } else firstResume = false

        // An analytics event for entering the list is sent on every resume, tagged with the tab.
        val event = androidx.appcompat.app.EventBuilders.eventWith("party_chat", "action", "enter_party_list")
        event.addParam("tab", tabName)
        event.track2()
    }

    @Subscribe
    fun onTabReselected(holder: TabHolder) {
        if (TextUtils.equals("party", holder.tab.page_name) && isVisible) {
            val list = binding.list
            // Nothing happens while a pull-to-refresh is running.
            if (list.binding.refresh.state != ItemModel.Refreshing) {
                try {
                    val layoutManager = list.recyclerView.layoutManager as LinearLayoutManager?
                    if (layoutManager!!.findFirstCompletelyVisibleItemPosition() <= 0) {
                        binding.list.reloadData()
                        GAEvent("click").apply {
                            pageName = "party_list"
                            pageElement = "refresh"
                            campaign = "party"
                        }.track2()
                    } else {
                        binding.list.recyclerView.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for a new view during the fragment's life, and registering
        // twice would throw, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        if (OfoApp.isKnokSource || OfoApp.isInSource) {
            binding.list.findViewById<ImageView>(R.id.empty_view_iv).isSelected = true
            binding.list.findViewById<View>(io.rong.imkit.R.id.loading).isSelected = true
        }
        observe(partyHomeViewModel.createdPartyList, CreatedPartyListHandler(this))
        adapter = PartyListAdapter(tabName, binding.list.recyclerView)
        binding.list.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.list.loadingEmpty?.findViewById<TextView>(R.id.empty_view_btn)?.let { it.setOnClickListener(SwitchClickListener(8, this, it)) }
        binding.list.recyclerView.adapter = adapter
        binding.list.loadDataListener = app.party.PartyListListener(this)
        binding.list.recyclerView.addOnScrollListener(PartyScrollListener(this))
        // The list stays hidden until loading starts, either below or through showPartyList.
        binding.list.visibility = View.INVISIBLE
        // The dialog appears only when both fine and coarse location are denied. If one of them is
        // granted, the list loads directly without it.
        val showPermissionRequest = ContextCompat.checkSelfPermission(OfoApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            OfoApp.appContext, Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PERMISSION_GRANTED
        if (showPermissionRequest) PermissionRequestDialog.show2(this.activity, true, locationPermissions, CallbackDispatcher(this, 14))
        else {
            // Unlike showPartyList, this path does not start location updates.
            loadTab(tabName, loadOwn = false)
            placeholderView?.visibility = View.INVISIBLE
            binding.list.visibility = View.VISIBLE
        }    }

    fun showPartyList() {
        loadTab(tabName, loadOwn = false)
        // Registers this fragment as the listener, so location fixes reach onLocationChanged.
        LocationHelper.requestLocation(this)
        placeholderView?.visibility = View.INVISIBLE
        binding.list.visibility = View.VISIBLE
    }

    @Suppress("UNUSED_PARAMETER")
    fun loadTab(tab: String, loadOwn: Boolean) {
        // Loading more continues from the model's current page, otherwise starts at the first page
        val page = if (loadOwn) partyHomeViewModel.pageOwn else 1
        // The tab argument is not used; only the page and the loadOwn flag are passed on.
        partyHomeViewModel.fetchPartyList(page, loadOwn)
    }

    @Subscribe
    fun updateMyParty(type: EmptyMarkerA) {

        val wealthLevel = LoginModel.currentUser.virtual_user_info
        // Only the first row whose host is the current user is updated.
        val pos = adapter.data.indexOfFirst {
            it is EvbeRo && LoginModel.isCurrentUser(it.host.virtual_uid)
        }
        if (pos >= 0) {
            val info = adapter.data[pos]
            if (info is EvbeRo) {
                // diff is true when the avatars are equal. If both avatar and nickname are
                // unchanged, the method returns without notifying. A change to either one updates
                // that field and refreshes the row.
                val diff = wealthLevel.avatar == info.host.avatar
                if (!diff) {
                    info.host.avatar = wealthLevel.avatar
                }
                if (wealthLevel.nickname != info.host.nickname) {
                    info.host.nickname = wealthLevel.nickname
                } else if (diff) {
                    return
                }
                // Adds the same header offset of one as in onEvbeRoUpdate.
                adapter!!.notifyItemChanged(pos + (if (adapter!!.hasHeaderLayout()) 1 else 0))
            }
        }
    }
}
