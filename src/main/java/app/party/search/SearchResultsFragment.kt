/*
 * Shows the combined search results page: up to four rooms and up to five users, each with an
 * "all" link when more exist, plus an empty view when neither has results. onCreateView must build
 * the binding before onViewCreated creates the adapters and subscribes to the shared searchInfo,
 * whose every update resets visibility, highlight keyword and list contents in one pass.
 */
package app.party.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.exifinterface.media.TrackingHelpers
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartySearchEmptyViewBinding
import app.ui.binding.FragmentPartyHomeSearchAllBinding
import com.sylabex.app.R
import com.sylabex.party.search.PartyHomeSearchActivity
import app.text2.observe
import app.party.chat2.ClickDispatcher2
import party.info.PartyMultiClickListener
import party.viewmodel.PartyHomeModel
import androidx.viewbinding.ViewBindings

class SearchResultsFragment : PartySearchHiltFragment() {

    /**
     * Scoped to the host activity, so this fragment observes the same searchInfo that the activity
     * and its other fragments share.
     */
    private val viewModel: PartyHomeModel by activityViewModels()
    /**
     * Assigned in onCreateView only when every required child view is found; reading it earlier
     * throws.
     */
    lateinit var binding: FragmentPartyHomeSearchAllBinding
    lateinit var userAdapter: UserAdapter
    lateinit var roomAdapter: PartyHomeSearchRoomAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the returned root is the layout's own NestedScrollView,
        // which the cast below relies on.
        val view = inflater.inflate(R.layout.fragment_party_home_search_all, null, false)
        val topLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_room)
        // Each required child is looked up in turn and the chain stops at the first one missing;
        // only when all nine exist is the binding built and the root returned. tv_room and tv_user
        // are checked but not kept.
        topLayout?.let { it1 ->
            val bottomLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_user)
            bottomLayout?.let { it2 ->
                val firstList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_room)
                firstList?.let { it3 ->
                    val secondList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_user)
                    secondList?.let { it4 ->
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_room) != null) {
                            val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_room_all)
                            firstText?.let { it5 ->
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_user) != null) {
                                    val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_all)
                                    secondText?.let { it6 ->
                                        val viewEmpty = ViewBindings.findChildViewById<View>(view, R.id.view_empty)
                                        viewEmpty?.let { it7 ->
                                            val includedBinding = PartySearchEmptyViewBinding.bind(it7)
                                            val rootView = view as NestedScrollView
                                            // Argument order matters: rooms come before users, so
                                            // firstList is rl_room and secondList is rl_user.
                                            binding = FragmentPartyHomeSearchAllBinding(
                                                rootView,
                                                it1,
                                                it2,
                                                it3,
                                                it4,
                                                it5,
                                                it6,
                                                includedBinding
                                            )
                                            return rootView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means a lookup failed; the checks repeat in the same order so the message
        // names the first missing ID, leaving view_empty as the last cause.
        val missingId = view.resources.getResourceName(
            when {
                topLayout == null -> R.id.cl_room
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_user) == null -> R.id.cl_user
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_room) == null -> R.id.rl_room
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_user) == null -> R.id.rl_user
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_room) == null -> R.id.tv_room
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_room_all) == null -> R.id.tv_room_all
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_user) == null -> R.id.tv_user
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_all) == null -> R.id.tv_user_all
                else -> R.id.view_empty
            }
        )
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onResume() {
        super.onResume()
        // Logs a page impression on every resume, so returning to this page counts again.
        TrackingHelpers.trackPageEvent("impr", "search_page", "all", "party")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userAdapter = UserAdapter()
        roomAdapter = PartyHomeSearchRoomAdapter()
        binding.secondList.adapter = userAdapter
        binding.secondList.layoutManager = LinearLayoutManager(context)
        binding.firstList.adapter = roomAdapter
        binding.firstList.layoutManager = LinearLayoutManager(context)
        // Both sections start hidden so only the results decide whether they appear.
        binding.clRoom.visibility = View.GONE
        binding.clUser.visibility = View.GONE
        binding.tvUserAll.setOnClickListener(ClickDispatcher2(this, 4))
        binding.tvRoomAll.setOnClickListener(PartyMultiClickListener(this, 4))
        // On each searchInfo value, a null result or null list counts as empty, so a cleared
        // search hides both sections and shows the empty view.
        observe(viewModel.searchInfo) { entity ->
            val userList = entity?.user ?: emptyList()
            val partyList = entity?.party ?: emptyList()
            binding.clUser.visibility = if (userList.isEmpty()) View.GONE else View.VISIBLE
            // If the host is another activity, the keyword is null and both adapters receive that
            // null.
            val searchActivity = activity as? PartyHomeSearchActivity
            binding.clRoom.visibility = if (partyList.isEmpty()) View.GONE else View.VISIBLE
            roomAdapter.compilePattern(searchActivity?.keyword)
            userAdapter.compilePattern(searchActivity?.keyword)
            // Example: 7 users and 3 rooms give 5 user rows with tvUserAll shown, and 3 room rows
            // with tvRoomAll hidden, since 3 is not above 4.
            userAdapter.setItems(userList.take(5).toMutableList())
            roomAdapter.setList(partyList.take(4).toMutableList())
            binding.tvRoomAll.visibility = if (partyList.size > 4) View.VISIBLE else View.GONE
            binding.tvUserAll.visibility = if (userList.size > 5) View.VISIBLE else View.GONE
            // The empty view appears only when both lists are empty; one non-empty list hides it.
            val isEmpty = userList.isEmpty() && partyList.isEmpty()
            binding.includedBinding.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }
}
