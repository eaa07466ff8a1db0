/*
 * Shows the user's blocked accounts in a paged list and lets them unblock one after a confirmation
 * dialog. onCreate sets up the adapter, list view and three LiveData observers. Pages are
 * requested through loadList, and results come back through forceUserListLiveData. A confirmed
 * unblock shows a loading indicator and calls unblockUser. Either the stringLiveData observer or
 * the errors observer then hides it. On success the row is dropped locally, the IM client's
 * blacklist entry is removed, and a list that became empty is loaded again from the first page.
 */
package com.sylabex.ofo.business.timeline

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.ext.KeyboardInsetsHelper
import app.base.third.ConfirmDialogFragment
import app.party.user.BlockUserAdapter
import app.party.user.BlockUserListener
import app.timeline.user.UserViewModel
import app.ui.binding.ActivityFriendsListBinding as FriendsListBinding
import app.dispatch2.ToastUtils
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient

class BlockListActivity : Hilt_BlockListActivity<ViewBinding>() {

    /**
     * Scoped to this activity by viewModels(), so list, unblock and error streams survive
     * configuration changes together.
     */
    private val viewModel: UserViewModel by viewModels()
    /**
     * Assigned in onCreate before any observer is registered, so the observers can always read
     * adapter.data.
     */
    lateinit var adapter: BlockUserAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast holds only because inflateBinding below returns a FriendsListBinding.
        val activityBinding = binding as FriendsListBinding
        activityBinding.toolbar.attachToActivity(this)
        activityBinding.toolbar.setTitle(getString(R.string.safety_and_privacy))

        KeyboardInsetsHelper(this)

        adapter = BlockUserAdapter(object : BlockUserListener {
            override fun onItemClick(item: UserInfo, type: String) {
                // Logged before the dialog opens, so the click is counted even when the user then
                // cancels.
                GAEvent("click").apply {
                    putString("page_name", "block_list")
                    putString("page_element", "unblock")
                    putString("other_user_id", item.user_id)
                    putString("campaign", "common")
                    track2()
                }

                ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                    this@BlockListActivity,
                    getString(R.string.are_you_sure_you_want_to_unblock, item.nickname),
                    "",
                    getString(R.string.cancel),
                    getString(R.string.btn_confirm),
                    true,
                    object : ConfirmDialogFragment.DialogCallback {
                        override fun onConfirm() {
                            // Stays visible until the stringLiveData or errors observer calls
                            // hideLoading.
                            showLoading()
                            viewModel.unblockUser(item.user_id)
                            GAEvent("click").apply {
                                putString("page_name", "confirm_page")
                                putString("page_element", "unblock")
                                putString("type", "confirm")
                                putString("campaign", "common")
                                track2()
                            }
                        }

                        override fun onCancel() {
                            GAEvent("click").apply {
                                putString("page_name", "confirm_page")
                                putString("page_element", "unblock")
                                putString("type", "cancel")
                                putString("campaign", "common")
                                track2()
                            }
                        }
                    }
                )
            }
        })

        // Turns on load-more so the list view can ask for further pages through onLoadData(true).
        activityBinding.listView.updateLoadMoreState(true)
        val layoutManager = LinearLayoutManager(this)
        activityBinding.listView.recyclerView.layoutManager = layoutManager
        activityBinding.listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
        activityBinding.listView.setEmptyViewText(getString(R.string.no_contact_book_friends))
        activityBinding.listView.recyclerView.adapter = adapter

        observe(viewModel.forceUserListLiveData) { result ->
            if (result.error == null) {
                // result.loadMore tells the list view whether to append this page or replace its
                // contents.
                activityBinding.listView.setDataList(result.data, result.loadMore, result.hasMore)
            } else {
                activityBinding.listView.finishLoad(result.error?.message, result.loadMore)
            }
        }

        // Emits the id of a user that was unblocked successfully
        observe(viewModel.stringLiveData) { userId ->
            hideLoading()
            // Matches by id, not by position. An id that is no longer in the adapter still hides
            // the loading indicator but shows no toast.
            val user = adapter.data.find { it.user_id == userId }
            if (user != null) {
                adapter.data.remove(user)
                adapter.notifyDataSetChanged()
                val message = getString(R.string.unblock_success)
                ToastUtils.showToast(message, R.mipmap.toast_success_icon)

                // The null callback means the result of the IM-side removal is not checked.
                RongIMClient.getInstance().removeFromBlacklist(user.gened_id, null)

                // Removing the last visible row reloads the first page, so later pages or the
                // empty view appear.
                if (adapter.data.isEmpty()) {
                    loadList(false)
                }
            }
        }

        observe(viewModel.errors) { error ->
            hideLoading()
            val message = error.message
            if (message != null) {
                // Error code -9999 selects the network icon and any other code the normal one. A
                // null message shows no toast, but loading is still hidden.
                ToastUtils.showToast(message, if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon)
            }
        }

        activityBinding.listView.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(loadMore: Boolean) {
                loadList(loadMore)
            }
        }

        // Deferred to a later main-thread message instead of running inside onCreate.
        activityBinding.listView.postDelayed({ loadList(false) }, 0L)

        GAEvent("pv").apply {
            putString("page_name", "block_list")
            putString("refer_page_name", "settings")
            putString("campaign", "common")
            track2()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FriendsListBinding.inflate(inflater)
    }

    private fun loadList(loadMore: Boolean) {
        // Paging state lives in the view model: false asks for the first page, true for the next
        // one.
        viewModel.getBlockList(loadMore)
    }
}
