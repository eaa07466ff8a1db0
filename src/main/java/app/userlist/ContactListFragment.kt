/*
 * Shows a list of users, filled from UserViewModel's LiveData, and drops rows when a block or
 * unfriend event arrives on the default EventBus. onViewCreated registers on the bus, attaches
 * three observers, builds the adapter and posts the first load. onDestroy unregisters. The adapter
 * stays null until the view is created, and each helper built there receives this fragment.
 */
package app.userlist

import app.party.user.MomentUserAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.app.R
import app.config3.ConfigCache
import app.ui.binding.FriendsListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import im.model.UserIdRef
import im.model.UserIdWrapper
import app.text2.observe
import app.timeline.user.UserViewModel
import unnamed.ViewUtils2

class ContactListFragment : HiltViewBindingFragment<FriendsListBinding>() {
    val viewModel by viewModels<UserViewModel>()

    var adapter: MomentUserAdapter? = null

    companion object {
        const val START_PAGE = 0
    }

    var lastUserId: String? = null
    var lastTs = 0

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FriendsListBinding {
        return FriendsListBinding.inflate(layoutInflater)
    }

    /**
     * EventBus runs this on the posting thread by default. Only the first row whose user_id
     * matches is removed, and the whole list is redrawn. With no match or a null adapter the list
     * is left alone.
     */
    @Subscribe
    fun onBlockUserSuccess(blockSuccessEvent: UserIdRef) {
        val find =
            adapter?.data?.find { it.user_id == blockSuccessEvent.userId }

        find?.let {
            adapter?.data?.remove(it)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen records again. The source key is
        // added only when the host activity's intent has the extra from equal to
        // notificationClick.
        ViewUtils2.newFromStrings(
            "pv",
            "page_name",
            "contact",
            "refer_page_name",
            "chat_list"
        ).run {
            putString("type", "reality")
            putString("campaign", "im")
            val intent = activity?.intent
            val from = intent?.getStringExtra("from")
            when (from) {
                "notificationClick" -> {
                    putString("source", "by_push")
                }
            }
            track2()
        }
    }

    @Subscribe
    fun onUnfriendSuccess(unfriendSuccessEvent: UserIdWrapper) {
        val find =
            adapter?.data?.find { it.user_id == unfriendSuccessEvent.userId }

        find?.let {
            adapter?.data?.remove(it)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again whenever the view is recreated, but the registration lasts
        // until onDestroy. EventBus throws on a second register of the same subscriber, hence the
        // guard.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        viewModel.run {
            observe(this@ContactListFragment, userListLiveData, UserListResultHandler(this@ContactListFragment))
            observe(this@ContactListFragment, aiGroupIdLiveData, GroupConversationOpener(this@ContactListFragment))
            observe(this@ContactListFragment, errors, NetErrorToast(this@ContactListFragment))
        }

        with(binding) {
            listView.updateLoadMoreState(true)
            val layoutManager =
                LinearLayoutManager(requireContext())
            listView.recyclerView.layoutManager = layoutManager
            listView.setEmptyViewText(getString(R.string.no_contact_book_friends))
            listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
            // The flag is true only when the cached use_base_feature value is 1. A missing value
            // defaults to 0 and gives false.
            adapter = MomentUserAdapter(
                ConfigCache.getInt("use_base_feature", 0) == 1,
                ChatOpener(this@ContactListFragment)
            )
            listView.recyclerView.adapter = adapter
            val loadDataListener = ListRefreshListener(this@ContactListFragment)
            listView.loadDataListener = loadDataListener
            // Load the first page once the view has been attached
            listView.postDelayed({ loadDataListener.onLoadData(false) }, 0)
        }
    }
}
