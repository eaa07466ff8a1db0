/*
 * Shows a paged friend list in a dialog fragment and fetches pages from PartyUserViewModel, using
 * the last row's user_id and ts as a cursor. onViewCreated registers on the default EventBus,
 * builds the adapter, observes the list, user and error LiveData, and posts the first load.
 * onDestroy unregisters. Bus events edit the adapter's data in place: block and unfriend events
 * remove a row, and a failed room entry clears a user's new_party.
 */
package app.userlist

import app.party.user.PartyUserAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ConversationManager
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import app.ui.binding.FriendsListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import im.model.RoomRef
import im.model.UserIdRef
import im.model.UserIdWrapper
import app.ui2.ImageUrlUtils
import app.text2.observe
import app.timeline.user.PartyUserViewModel

class FriendListFragment : HiltViewBindingDialogFragment<FriendsListBinding>() {
    val viewModel by viewModels<PartyUserViewModel>()

    lateinit var adapter: PartyUserAdapter

    companion object {
        const val START_PAGE = 0
    }

    /**
     * This is the paging cursor. Null and 0 ask for the first page.
     */
    var lastUserId: String? = null
    var lastTs = 0

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FriendsListBinding {
        return FriendsListBinding.inflate(layoutInflater)
    }

    @Subscribe
    fun onBlockUserSuccess(blockSuccessEvent: UserIdRef) {
        val find =
            adapter.data.find { it.user_id == blockSuccessEvent.userId }

        find?.let {
            adapter.data.remove(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: RoomRef) {
        // Subscribers run on the posting thread, so the walk holds the adapter's lock. Only the
        // first matching row changes. For example, an event with roomId r1 and name u1 matches a
        // row with new_party r1 and real_uid u1, and that row becomes a copy with an empty
        // new_party. The change goes through the iterator's set, so the list size stays the same.
        synchronized(adapter.lock) {
            adapter.data.listIterator().apply {
                while (hasNext()) {
                    val data = next()
                    if (data.new_party == enterRoomFailed.roomId && data.real_uid == enterRoomFailed.name) {
                        // The index is read before set, while the old entry is still in the list.
                        // A negative index skips the redraw.
                        val index = adapter.data.indexOf(data)
                        // The user is no longer shown in the room that could not be entered
                        set(
                            data.copy(new_party = "")
                        )
                        if (index >= 0) {
                            adapter.notifyItemChanged(index)
                        }
                        break
                    }
                }
            }
        }
    }

    @Subscribe
    fun onUnfriendSuccess(unfriendSuccessEvent: UserIdWrapper) {
        val find =
            adapter.data.find { it.user_id == unfriendSuccessEvent.userId }

        find?.let {
            adapter.data.remove(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        with(binding) {
            adapter = PartyUserAdapter(viewModel)
            adapter.partyCountBack = ConversationManager(11)

            listView.updateLoadMoreState(true)
            val layoutManager =
                LinearLayoutManager(requireContext())
            listView.recyclerView.layoutManager = layoutManager
            listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
            listView.setEmptyViewText(getString(R.string.no_contact_book_friends))
            listView.recyclerView.adapter = adapter
        }

        viewModel.run {
            // When a page has rows, its last row becomes the cursor for the next fetch. An empty
            // page keeps the old cursor. The loadMore and hasMore flags go to the list view
            // unchanged.
            observe(this@FriendListFragment, friendListLiveData) { resource ->
                val hasData = resource.data.isNotEmpty()
                with(binding.listView) {
                    if (hasData) {
                        resource.data[resource.data.size - 1].let {
                            lastUserId = it.user_id
                            lastTs = it.ts
                        }
                    }

                    setDataList(resource.data, resource.loadMore, resource.hasMore)
                }
            }

            // Any emission redraws every row, and the emitted value is not read.
            observe(this@FriendListFragment, userLiveData) { fetchAllInfo ->
                adapter.notifyDataSetChanged()
            }

            observe(this@FriendListFragment, errors) {
                it.message?.let { msg ->
                    ImageUrlUtils.showMessage(msg, if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
                }
            }
        }

        val loadDataListener = object : OfoListView.OnLoadDataListener {
            // When z is true the cursor is kept, so the fetch continues after the last row. When z
            // is false the cursor is reset to the first page. The type falls back to 0 when there
            // are no arguments.
            override fun onLoadData(z: Boolean) {
                if (z) {
                    START_PAGE
                } else {
                    lastUserId = null
                    lastTs = 0
                }

                with(viewModel) {
                    fetchFriendPage(
                        arguments?.getInt("type", 0) ?: 0,
                        lastUserId,
                        lastTs
                    )
                }
            }
        }
        binding.listView.loadDataListener = loadDataListener

        // Load the first page once the view has been attached
        binding.listView.postDelayed({ loadDataListener.onLoadData(false) }, 0)
    }
}
