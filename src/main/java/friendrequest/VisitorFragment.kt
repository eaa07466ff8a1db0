/*
 * Shows profile visitors as a two-column grid. onCreateView inflates the layout and builds
 * VisitorBinding by hand, throwing a NullPointerException that names any missing child view.
 * onViewCreated then moves the tip text into the adapter header and adds a hidden footer. It also
 * wires the scroll, load-more and click listeners, requests page "1" and observes the results and
 * errors of three view models. The page counter and seenUserIds are shared state that
 * VisitorLoadMoreListener and VisitorScrollTracker change through this fragment.
 */
package friendrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.timeline.user.UserViewModel
import app.ui.binding.DualContentBinding
import app.ui.binding.TextOnlyBinding
import app.ui.binding.VisitorBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import ofo.ui.click.MultiClickListener
import androidx.viewbinding.ViewBindings
import home.viewmodel.OfoHomeModel
import home.viewmodel.RequestModel
import ui.request.VisitorListAdapter
import unnamed.ViewUtils2

class VisitorFragment : HiltFragmentBaseFive() {

    /**
     * Assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VisitorBinding
    /**
     * Set in onViewCreated. VisitorScrollTracker reads its data list, offset by one for the
     * header.
     */
    var adapter: VisitorListAdapter? = null
    var footerBinding: DualContentBinding? = null

    val visitorViewModel  by viewModels<RequestModel>()

    val contactViewModel by viewModels<UserViewModel>()

    val requestViewModel by viewModels<OfoHomeModel>()

    /**
     * User ids already reported by VisitorScrollTracker, kept in insertion order. While this set
     * lives, each id yields at most one impression event.
     */
    val seenUserIds = LinkedHashSet<String>()

    /**
     * One-based page of the last request. VisitorLoadMoreListener pre-increments it for load-more
     * (1 becomes 2) and resets it to 1 on refresh.
     */
    var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so no container applies the root's layout attributes.
        val view = inflater.inflate(R.layout.ofo_visitor_fragment, null, false)
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        val rootView = view as LinearLayout

        // listView
        val listView = ViewBindings.findChildViewById(view, R.id.list_view) as OfoListView?
        if (listView == null) {
                // getResourceName turns the numeric id into a readable name for the error message.
                val missingId = view.resources.getResourceName(R.id.list_view)
                throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            // visitorTip
            val visitorTip = ViewBindings.findChildViewById<View>(view, R.id.visitor_tip)
            if (visitorTip == null) {
                val missingId = view.resources.getResourceName(R.id.visitor_tip)
                throw NullPointerException("Missing required view with ID: $missingId")
            } else {
                // A visitor_tip view that is not a TextView fails the cast here.
                this.binding = VisitorBinding(rootView, listView, TextOnlyBinding(visitorTip as TextView))
                return rootView
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another page view for the
        // visitors tab.
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            ViewUtils2.newFromStrings("pv", "page_name", "friend_request", "refer_page_name", "home"),
            "tab", "visitors", "campaign", "social"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val visitorActionListener = VisitorActionListener(this)
        // The adapter starts with no data list, and items arrive later.
        val visitorListAdapter = VisitorListAdapter(R.layout.ofo_visitor_item, null)
        visitorListAdapter.listener = visitorActionListener
        this.adapter = visitorListAdapter

        val context = this.requireContext()
        // Two columns. The scroll tracker reads visible positions from this same manager.
        val gridLayoutManager = GridLayoutManager(context, 2)
        val tips = this.binding.visitorTip
        val tipView = tips.textView
        // A View can have only one parent, so the tip must leave the root before it becomes the
        // header. Adding it while still attached would throw IllegalStateException.
        this.binding.root.removeView(tipView)
        this.adapter?.setHeaderView(tips.textView)
        this.binding.listView.recyclerView.layoutManager = gridLayoutManager
        this.binding.listView.recyclerView.adapter = this.adapter
        this.binding.listView.updateLoadMoreState(true)
        this.binding.listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
        val string = this.getString(R.string.no_contact_book_friends)
        this.binding.listView.setEmptyViewText(string)
        // Load-more can fire even when the first page does not fill the screen.
        this.binding.listView.setEnableLoadMoreWhenContentNotFull(true)
        this.binding.listView.recyclerView.addOnScrollListener(VisitorScrollTracker(gridLayoutManager,this))
        val loadingEmpty = this.binding.listView.loadingEmpty
        // The listener is attached only if the loading view and its next button both exist.
        loadingEmpty?.findViewById<View?>(R.id.next)?.setOnClickListener(MultiClickListener(this,19))
        val loadMoreListener = VisitorLoadMoreListener(this)
        this.binding.listView.loadDataListener = loadMoreListener
        val footerView = LayoutInflater.from(this.requireContext()).inflate(R.layout.visitor_footer_view, null, false)
        val footView = footerView as LinearLayout

        val footerLl = ViewBindings.findChildViewById(footerView, R.id.footer_ll) as LinearLayout?
        if (footerLl == null) {
                val missingId = footerView.resources.getResourceName(R.id.footer_ll)
                throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            // tv is checked only for presence; DualContentBinding keeps just the footer root and
            // footer_ll.
            if ((ViewBindings.findChildViewById(footerView, R.id.tv) as TextView?) == null) {
                val missingId = footerView.resources.getResourceName(R.id.tv)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            footerBinding = DualContentBinding(footView, footerLl)

            // The footer content starts hidden.
            footerLl.visibility = View.GONE
            // The !! operators rely on adapter being set a few lines earlier and footerBinding
            // just above.
            adapter!!.addFooterView(footerBinding!!.root, -1, 1)
            // The page is passed as the string "1", matching the initial value of page.
            visitorViewModel.getRecentVisitListNew("1")
            observe(this.visitorViewModel.visitorList, VisitorListResultHandler(this))
            observe(this.visitorViewModel.errors, VisitorErrorToastHandler(this))
            observe(this.contactViewModel.aiGroupIdLiveData, GroupInfoLoadedCallback(this))
            observe(this.contactViewModel.errors, LoadErrorHandler(this))
            observe(this.requestViewModel.followLive, FollowResultCallback(requestViewModel, this))
            observe(this.requestViewModel.errors, FollowErrorHandler(this))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
