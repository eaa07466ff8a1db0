/*
 * Shows incoming friend requests in one list view, either as a two-column card grid or as a linear
 * list, chosen by a remote config flag. onViewCreated builds the adapter, layout and listeners,
 * connects each view-model stream to a handler that receives this fragment, and starts the first
 * load. Those handlers and listeners then reach back into the public fields such as adapter,
 * binding and the counters. EventBus events keep the list in step with other screens by removing a
 * handled request or clearing them all. The bus registration made in onViewCreated is undone in
 * onDestroyView.
 */
package friendrequest

import app.base.ext.ScreenUtils
import ui.request.RequestCardAdapter
import ui.request.RequestCardListAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.UserInfoPairHolder
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import app.text2.observe
import app.config3.AsrConfig
import app.ui.binding.DualListBinding
import app.ui.binding.NewRequestHeaderViewBinding
import androidx.viewbinding.ViewBindings
import events.ClearAllFriendRequestEvent
import im.model.TextCount
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.newFromStrings
import home.viewmodel.RequestModel

class FriendRequestFragment : HiltFragmentBaseOne() {

    lateinit var binding: DualListBinding

    /**
     * Read once when the fragment is constructed. Grid cards are used when request_show_blur is
     * off, which is the default, and the linear list when it is on.
     */
    val isGridMode: Boolean = !AsrConfig.getBoolean("request_show_blur", false)

    /**
     * The grid uses one less than this as its span count, so it has two columns.
     */
    val columnLimit = 3

    lateinit var adapter: BaseQuickAdapter<UserInfo, BaseViewHolder>

    /**
     * Paging state. onClearAllFriendRequest resets it together with requestCount and
     * selectedCount.
     */
    var nextCursor: String? = null

    var pageIndex: Int = 0

    var requestCount: Int = 0

    var showLikedHeader: Boolean = false

    var likedHeaderBinding: NewRequestHeaderViewBinding? = null

    val viewModel: RequestModel by viewModels()

    /**
     * Sent as user_num in each page-view report and lowered as requests are removed, so the report
     * reflects what is left.
     */
    var selectedCount = 0

    /**
     * Set by onAcceptedWithCard and checked in onResume.
     */
    var needRefresh = false

    var loadingMore: Boolean = false

    var pendingCount = 0

    val pendingIds = mutableSetOf<String>()

    /**
     * A request accepted with a friend card is settled by its own request; the page view is
     * reported again when the page comes back (onResume reads needRefresh).
     */
    fun onAcceptedWithCard() {
        needRefresh = true
    }

    fun reportPageView() {
        val event = newFromStrings("pv", "page_name", "friend_request", "refer_page_name", "home")
        event.putString("tab", "requests")
        event.putString("campaign", "social")
        event.putInt(selectedCount, "user_num")
        event.track()
    }

    /**
     * Resets the paging state and both counters and empties the adapter. It then hands the list
     * view an empty list with both flags false, the same call used elsewhere to show the empty
     * state.
     */
    @Subscribe
    fun onClearAllFriendRequest(event: ClearAllFriendRequestEvent) {
        nextCursor = ""
        pageIndex = 0
        requestCount = 0
        selectedCount = 0
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        binding.listBottom.setDataList(emptyList<Any>(), false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The root must be an OfoListView, or the cast below throws.
        val view = inflater.inflate(R.layout.ofo_request_fragment, null, false)
            ?: throw NullPointerException("rootView")
        val listView = view as OfoListView
        // Both slots of the binding receive the same list view.
        this.binding = DualListBinding(listView, listView)
        return listView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so the bus stops delivering events to a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onHandleRequestEvent(event: UserInfoPairHolder) {
        // Acts only when the pair's first user is still in the list. It removes the user, lowers
        // both counters, reports the page view again, shows the empty state once nothing is left,
        // and posts the new requestCount tagged "all".
        if (event.userInfoPair.first != null) {
            if (adapter.data.contains(event.userInfoPair.first)) {
                adapter.remove(event.userInfoPair.first!!)
                requestCount--
                selectedCount--

                reportPageView()
                if (adapter.data.size == 0) {

                    binding.listBottom.setDataList(listOf<Any>(), false, false)
                }
                EventBus.getDefault().post(TextCount("all", requestCount))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports again only when needRefresh was set, as onAcceptedWithCard does.
        if (needRefresh)
            reportPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // Each listener receives this fragment, so its handler can reach the list and counters.
        val refuseListener = RefuseClickListener(this)
        val acceptListener = AcceptRequestClickListener(this)
        val profileClickListener = RequestProfileOpener()

        // Grid mode passes accept, refuse and profile listeners to the card adapter. List mode
        // assigns them as the primary, secondary and tertiary actions of the list adapter.
        if (isGridMode) {
            adapter = RequestCardAdapter(refuseListener, acceptListener, profileClickListener)
        } else {

            adapter = RequestCardListAdapter(
                R.layout.ofo_request_item_v3,
                null
            ).apply {
                this.primaryAction = acceptListener
                this.secondaryAction = refuseListener
                this.tertiaryAction = profileClickListener
            }
        }

        binding.listBottom.bindAdapter(adapter)
        (binding.listBottom.loadingEmpty as? ComposeView)?.setContent {
        }

        val layoutManager: RecyclerView.LayoutManager
        if (isGridMode) {
            // columnLimit - 1 gives 2 spans, matching the position % 2 column logic in
            // SpacingItemDecoration. RequestSpanSizeLookup decides how many spans each item takes.
            layoutManager = GridLayoutManager(requireContext(), columnLimit - 1)
            layoutManager.spanSizeLookup = RequestSpanSizeLookup(this)
            binding.listBottom.recyclerView.layoutManager = layoutManager

            // Shortens move and change animations to 200 ms when an item animator is present.
            binding.listBottom.recyclerView.itemAnimator?.also { animator ->
                animator.moveDuration = 200L
                animator.changeDuration = 200L
            }
            binding.listBottom.recyclerView.addItemDecoration(SpacingItemDecoration())
            binding.listTop.setEmptyViewResource(R.mipmap.list_empy_item_placeholder_white)

            // Only the grid layout gets an AdapterChangeObserver on the adapter's data changes.
            adapter.registerAdapterDataObserver(AdapterChangeObserver(this))
        } else {
            layoutManager = LinearLayoutManager(requireContext())

            binding.listBottom.recyclerView.layoutManager = layoutManager
            // The empty view's next button opens the customer service chat, but only while the
            // fragment is attached to an activity.
            binding.listBottom.loadingEmpty?.findViewById<View>(R.id.next)?.setOnClickListener {
                if (getActivity() != null)
                    keepCustomerServiceChat(this, false, null, false)
            }

            binding.listTop.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
        }

        binding.listBottom.recyclerView.addOnScrollListener(ScrollImpressionListener(this))
        binding.listTop.setEmptyViewText(
            getString(
                R.string.no_contact_book_friends
            )
        )
        // Load-more stays on even when the first page does not fill the screen.
        // ListRefreshListener receives onLoadData for both refresh and load-more.
        binding.listBottom.updateLoadMoreState(true)
        binding.listBottom.setEnableLoadMoreWhenContentNotFull(true)
        binding.listBottom.loadDataListener = ListRefreshListener(this)

        // Runs only when showLikedHeader is already true at view creation. The header is added to
        // the adapter hidden (GONE), and the list padding is zeroed.
        if (showLikedHeader) {
            // Bind the liked-count header, failing like a generated binding when a child view is missing
            val headerView = LayoutInflater.from(
                requireContext()
            ).inflate(R.layout.new_request_header_view, null, false)
            // missingId follows the view being looked up, so the exception names liked_count when
            // that is absent and tv_liked otherwise.
            var missingId = R.id.liked_count
            val likedCount = ViewBindings.findChildViewById(headerView, R.id.liked_count) as TextView?
            val likedLabel = if (likedCount != null) {
                missingId = R.id.tv_liked
                ViewBindings.findChildViewById(headerView, R.id.tv_liked) as TextView?
            } else {
                null
            }
            if (likedCount == null || likedLabel == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + headerView.resources.getResourceName(missingId)
                )
            }
            val rootLayout = headerView as FrameLayout
            likedHeaderBinding = NewRequestHeaderViewBinding(rootLayout, likedCount, likedLabel)
            adapter!!.addHeaderView(rootLayout)
            likedHeaderBinding!!.rootLayout.visibility = View.GONE
            binding.listBottom.setPadding(0, 0, 0, 0)
        }

        // Each view-model stream goes to its own handler class, which receives this fragment.
        observe(this, viewModel.requestList, RequestListHandler(this))
        observe(this, viewModel.actionResult, FriendLoadHandler(this))
        observe(this, viewModel.userInfo, FriendAcceptHandler(this))
        observe(this, viewModel.followerCount, TabCountHandler(this))
        observe(this, viewModel.beLikedCount, LikedCountHandler(this))
        observe(this, viewModel.errors, ErrorToastHandler(this))

        // Starts the first load last, after the adapter, layout manager, load listener and
        // observers are in place.
        binding.listBottom.reloadData()
    }

    // Two-column grid spacing: wider outer margins, extra top space on the first row and extra bottom space on the last row
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Subtracts the header so data items count from 0. The header row itself gets -1, and
            // its column of -1 matches neither branch below, so it gets no left or right inset.
            val position = adapterPosition - if (adapter.hasHeaderLayout()) 1 else 0
            val column = position % 2
            // Positions 0 and 1 form the first row and get the larger top gap.
            if (position == 0 || position == 1) {

                outRect.top = ScreenUtils.dp2px(14.0f)
            } else {
                outRect.top = ScreenUtils.dp2px(6.0f)
            }

            // lastRow is the index of the first item in the final row. With 6 items it is 4, so
            // items 4 and 5 get the 20dp bottom. With 5 items it is also 4, so only item 4 does.
            val lastRow = if (adapter.data.size % 2 == 0) {
                adapter.data.size - 2
            } else {
                adapter.data.size - 1
            }

            if (lastRow <= position) {

                // Positions past the data, such as a footer, keep the normal 6dp bottom.
                if (position < adapter.data.size) {
                    outRect.bottom = ScreenUtils.dp2px(20.0f)
                } else {
                    outRect.bottom = ScreenUtils.dp2px(6.0f)
                }
            } else {

                outRect.bottom = ScreenUtils.dp2px(6.0f)
            }

            // Column 0 gets the wide 15dp margin on the left and column 1 on the right. Both keep
            // 6dp toward the middle.
            when (column) {
                0 -> {
                    outRect.left = ScreenUtils.dp2px(15.0f)
                    outRect.right = ScreenUtils.dp2px(6.0f)
                }

                1 -> {
                    outRect.left = ScreenUtils.dp2px(6.0f)
                    outRect.right = ScreenUtils.dp2px(15.0f)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        // Removes one request (or all of them when userInfo is null) and shows the empty state when nothing is left
        @JvmStatic
        fun removeFromList(fragment: FriendRequestFragment, userInfo: UserInfo?) {
            // A non-null user removes one row. A null user resets selectedCount and clears every
            // row.
            if (userInfo != null) {
                fragment.selectedCount--
                if (fragment.adapter.data.contains(userInfo)) {
                    fragment.adapter.remove(userInfo)
                    // Posted only when a row was actually removed, after removal, with false as
                    // the pair's second element.
                    EventBus.getDefault().post(
                        UserInfoPairHolder(
                            Pair(
                                userInfo,
                                false
                            )
                        )
                    )
                }
            } else {

                fragment.selectedCount = 0
                fragment.adapter.data.clear()
                fragment.adapter.notifyDataSetChanged()
            }

            // Checked after either branch, so a list emptied one row at a time also shows the
            // empty state.
            if (fragment.adapter.data.size == 0) {
                fragment.binding.listBottom.setDataList(emptyList<Any>(), false, false)
            }
        }
    }
}
