package friendrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ext.ScreenUtils
import app.config3.ConfigCache
import app.ui.binding.DualListBinding
import app.ui2.ImageUrlUtils
import app.text2.observe
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.UserInfoPairHolder
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.request.OfoGridLayoutManager
import com.sylabex.ofo.business.login.entity.UserInfo
import home.viewmodel.RequestModel
import im.model.ClearFriendRequestEvent
import im.model.TextCount
import ui.request.RequestListAdapter
import ui.request.SwipeCardAdapter
import unnamed.ViewUtils2
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Friend-request screen. A config flag picks either a two-column swipeable card grid or a plain
 * linear list, so only one of the two adapters is created.
 */
class FriendRequestTabFragment : HiltFragmentBaseThree() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: DualListBinding
    var normalAdapter: RequestListAdapter? = null
    var gridAdapter: SwipeCardAdapter? = null
    val requestViewModel: RequestModel by viewModels()
    var tabType: String? = null
    /**
     * Pending-request count for this tab. It drops by one for each removed user and is reset to 0
     * when all requests are cleared.
     */
    var requestCount = 0
    val exposedUserIds = LinkedHashSet<String>()
    /**
     * Pairs of list index and user waiting for an impression event. Each one is sent on the next
     * onResume and then dropped.
     */
    val pendingImpressions = ArrayList<Pair<Int, UserInfo>>()

    @org.greenrobot.eventbus.Subscribe
    fun onClearAllFriendRequest(event: ClearFriendRequestEvent) {
        // Paging restarts from the first page. Both adapters are emptied because either one may be
        // the one in use.
        page = 1
        requestCount = 0
        this.requestUsers.clear()
        normalAdapter?.data?.clear()
        normalAdapter?.notifyDataSetChanged()

        gridAdapter?.data?.clear()
        gridAdapter?.notifyDataSetChanged()

        binding.listBottom.setDataList(emptyList<Any>(), false, false)
    }

    override fun onCreateView(
        inflate: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflate.inflate(R.layout.ofo_request_fragment, null as ViewGroup?, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be an OfoListView. Any other root type throws ClassCastException
        // here.
        val listBottom = rootView as OfoListView
        // The same list view fills both slots of the binding.
        val tc = DualListBinding(listBottom, listBottom)
        this.binding = tc

        return listBottom
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onHandleRequestEvent(holder: UserInfoPairHolder) {
        // The removed user is the pair's first element. A null first element changes nothing.
        val userPair = holder.userInfoPair

        // Each adapter is checked on its own, and only a user it actually holds is removed. A user
        // not in the list leaves requestCount unchanged.
        userPair.first?.let { removedUser ->
            normalAdapter?.let { adapter ->
                if (adapter.data.contains(removedUser)) {
                    normalAdapter?.remove(userPair.first!!)
                    requestCount -= 1
                    if (normalAdapter?.data?.size == 0) {
                        binding.listBottom.setDataList(emptyList<Any>(), false, false)
                    }
                    // The new count is posted together with the tab type after every removal.
                    org.greenrobot.eventbus.EventBus.getDefault().post(TextCount(tabType, requestCount))
                }
            }
        }

        userPair.first?.let { removedUser ->
            gridAdapter?.let { adapter ->
                if (adapter.data.contains(removedUser)) {
                    gridAdapter?.remove(userPair.first!!)
                    requestCount -= 1
                    if (gridAdapter?.data?.size == 0) {
                        binding.listBottom.setDataList(emptyList<Any>(), false, false)
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(TextCount(tabType, requestCount))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A page view is logged on every resume. The tab falls back to "new" when no tab_type
        // argument was given.
        val pageView = ViewUtils2.newFromStrings("pv", "page_name", "friend_request", "refer_page_name", "")
        androidx.exifinterface.media.TrackingHelpers.trackWith(pageView, "tab", tabType ?: "new", "campaign", "social")
        for ((position, user) in pendingImpressions) {
            // A user with no photos reports an empty picture_url instead of a built image URL.
            val photo = if (user.photos.isNotEmpty()) user.photos[0] else ""
            ViewUtils2.newFromStrings("impr", "page_name", "friend_request", "page_element", "user_card").apply {
                putString("campaign", "social")
                putInt(position, "idx")
                putBoolean("superlike", user.superlike?.is_superlike ?: false)
                putString("tab", tabType ?: "new")
                putString("other_user_id", user.user_id)
                putString("picture_url", if (photo.isNullOrEmpty()) "" else ImageUrlUtils.buildImageUrlFromPath(photo))
            }.track2()
        }
        // Cleared after sending, so each queued impression is reported only once.
        pendingImpressions.clear()
    }

    var page = 1

    val requestUsers = ArrayList<UserInfo>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // Read here, before the first list request below, which depends on it.
        tabType = arguments?.getString("tab_type")
        val isActive = tabType == "active"
        // When the flag is off (the default), the linear list is used. When it is on, the card
        // grid is used, with 9 dp side padding and 20 dp top padding.
        if (ConfigCache.instance.getBoolean("new_friend_application_list", false)) {
            val mLeftRightPadding = ScreenUtils.dp2px(OfoApp.AppHelper.getAppContext(), 9.0f)
            val mTopPadding = ScreenUtils.dp2px(OfoApp.AppHelper.getAppContext(), 20.0f)
            val mRightPadding =
                ScreenUtils.dp2px(OfoApp.AppHelper.getAppContext(), 9.0f)

            binding.listBottom.setPadding(mLeftRightPadding, mTopPadding, mRightPadding, 0)


            gridAdapter = SwipeCardAdapter(
                R.layout.ofo_request_item_new,
                null
            ).apply {
                this.actionListener = FriendRequestActionListener(this@FriendRequestTabFragment)
                this.callback = FriendRequestOpener()
            }
            val gridLayoutManager =
                OfoGridLayoutManager(requireContext(), 2)
            binding.listBottom.recyclerView.layoutManager = gridLayoutManager
            binding.listBottom.recyclerView.adapter = gridAdapter

            binding.listBottom.recyclerView.addOnScrollListener(
                ImpressionScrollListener(
                    gridLayoutManager,
                    this
                )
            )

            // Swipe gestures exist only in grid mode. gridAdapter was assigned just above, so the
            // !! cannot fail.
            ItemTouchHelper(SwipeCallback(gridAdapter!!)).apply {
                attachToRecyclerView(binding.listBottom.recyclerView)
            }
        } else {
            normalAdapter = RequestListAdapter(R.layout.ofo_request_item, null).apply {
                primaryAction = AcceptRequestListener(this@FriendRequestTabFragment)
                secondaryAction = RefuseRequestListener(this@FriendRequestTabFragment)
                tertiaryAction = FriendRequestLauncher(this@FriendRequestTabFragment)
            }
            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding.listBottom.recyclerView.layoutManager = linearLayoutManager
            binding.listBottom.recyclerView.adapter = normalAdapter
            binding.listBottom.recyclerView.addOnScrollListener(
                FriendCardImpressionTracker(
                    linearLayoutManager,
                    this
                )
            )
        }

        binding.listBottom.setEmptyView(R.layout.ofo_request_empty_view)

        val loadingEmpty = binding.listBottom.loadingEmpty

        loadingEmpty?.findViewById<View>(R.id.next)?.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 21)
        )
        binding.listBottom.loadDataListener = LoadMoreListener(this)

        observe(this, requestViewModel.userListResult, FollowerListResultHandler(this))
        observe(this, requestViewModel.actionResult, RemoveUserCallback(this))
        observe(this, requestViewModel.followerCount, UnreadCountCallback(this))
        observe(this, requestViewModel.errors, RefreshErrorHandler(this))

        // First page request. page is 1 here, and the tab falls back to "new".
        requestViewModel.getNewOrActivityRequestList(page.toString(), tabType ?: "new")
    }
}
