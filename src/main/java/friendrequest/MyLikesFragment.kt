/*
 * Shows the user's likes as a two-column grid with load-more paging. onViewCreated sets up the
 * adapter and the scroll and load listeners. It also observes the request model's list, accost and
 * error results and the home model's follow results, then starts the first load. The fragment
 * registers on the EventBus in onViewCreated and unregisters in onDestroyView, so events only
 * arrive while a view exists. onAccostSuccessEvent marks the matching liked user as accosted. Each
 * resume logs a page view.
 */
package friendrequest

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.OfoMyLikesBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import home.viewmodel.GetMyLikesListCoroutine
import home.viewmodel.OfoHomeModel
import home.viewmodel.MyLikesListHandler
import home.viewmodel.PostListResultOnError
import home.viewmodel.RequestModel
import im.model.UserIdCarrier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.request.MyLikesAdapter
import unnamed.ViewUtils2

class MyLikesFragment : HiltFragmentBaseTwo() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OfoMyLikesBinding

    /**
     * viewModels scopes both models to this fragment, so they outlive view re-creation but not the
     * fragment.
     */
    private val requestModel by viewModels<RequestModel>()
    private val accostModel by viewModels<OfoHomeModel>()
    /** The two view models under the names the item listeners use. */
    val requestViewModel: RequestModel get() = requestModel
    val accostViewModel: OfoHomeModel get() = accostModel
    /**
     * Stays null until onViewCreated; onAccostSuccessEvent returns early while it is null.
     */
    var adapter: MyLikesAdapter? = null
    var keyword: String? = null
    var selectedTab = 0
    /**
     * A LinkedHashSet keeps insertion order and ignores duplicate ids.
     */
    val pendingIds = LinkedHashSet<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's root must be an OfoListView, or the cast below throws.
        val view = inflater.inflate(R.layout.ofo_my_likes_fragment, null, false)
        binding = OfoMyLikesBinding(view as OfoListView, view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // EventBus rejects a second register of the same subscriber, so this unregister lets
        // onViewCreated register again when the view is re-created.
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    fun onAccostSuccessEvent(event: UserIdCarrier) {
        (adapter ?: return).apply {
            val mData = data
            if (mData.isEmpty()) return@apply
            // Stops at the first row whose user_id matches, then redraws the whole list because
            // the changed position is not tracked.
            for (userInfo in mData) {
                if (userInfo.user_id == event.userId) {
                    userInfo.has_accost = true
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page-view event names the friend_request page and my_likes tab, adds a campaign
        // field, then sends it.
        ViewUtils2.newFromStrings("pv", "page_name", "friend_request", "tab", "my_likes").also {
            it.putString("campaign", "social")
            it.track2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        adapter = MyLikesAdapter(FriendItemActionListener(this))
        val manager = GridLayoutManager(requireContext(), 2)
        binding.listView.recyclerView.layoutManager = manager
        binding.listView.recyclerView.adapter = adapter
        binding.listView.updateLoadMoreState(true)
        // Load-more stays active even when the first page is too short to fill the screen.
        binding.listView.setEnableLoadMoreWhenContentNotFull(true)
        binding.listView.recyclerView.addOnScrollListener(MyLikesScrollListener(manager, this))
        binding.listView.loadDataListener = RequestLoadListener(this)

        requestModel.apply {
            this@MyLikesFragment.observe(listResult, FriendListResultHandler(this@MyLikesFragment))
            this@MyLikesFragment.observe(accostResult, OpenAccostChatCallback(this@MyLikesFragment))
            this@MyLikesFragment.observe(errors, NetErrorHandler(this@MyLikesFragment))
        }
        observe(accostModel.followLive, FollowResultHandler(this@MyLikesFragment))

        // The first page uses an empty keyword, DEFAULT_TAB and a null last argument. The success
        // and error handlers get the same model and empty keyword.
        requestModel.launchWithResult(GetMyLikesListCoroutine(requestModel, "", DEFAULT_TAB, null),
            MyLikesListHandler(requestModel, ""), PostListResultOnError(requestModel, ""))
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
