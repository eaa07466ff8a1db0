/*
 * Lists blocked users page by page and lets each one be unblocked after a confirm dialog. The list
 * view asks the view model for pages through its load listener, and results come back through
 * three observed view model streams: the page list, the id of a user just unblocked, and errors. A
 * loading indicator shown on confirm is hidden by whichever of the unblock or error streams
 * answers. A page view analytics event is sent once on creation.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import analytics.GAEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.user.BlockUserAdapter
import app.party.user.BlockUserListener
import com.sylabex.app.R
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityFriendsListBinding as FriendsListBinding
import app.base.third.ConfirmDialogFragment.DialogHelper
import app.base.third.ConfirmDialogFragment.DialogCallback
import app.text2.observe
import app.ui2.toast
import app.base.ext.KeyboardInsetsHelper
import party.viewmodel.PartyUserModel

@AndroidEntryPoint
class PartyBlockListActivity: Hilt_PartyBlockListActivity<FriendsListBinding>(){

    private val viewModel by viewModels<PartyUserModel>()
    private lateinit var adapter: BlockUserAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.bindActivity(this)
        binding.toolbar.apply {
            title=getString(R.string.blocklist)
        }
        KeyboardInsetsHelper(this)
        // A tap on any row asks for confirmation with the user's nickname, and only confirm sends
        // the unblock request.
        adapter = BlockUserAdapter(object : BlockUserListener{
            override fun onItemClick(item: UserInfo, type: String) {
                DialogHelper.showDefaultGravity(this@PartyBlockListActivity,
                    getString(R.string.are_you_sure_you_want_to_unblock,item.nickname),
                    "",
                    getString(R.string.cancel),
                    getString(R.string.btn_confirm), true, object : DialogCallback {
                        override fun onConfirm() {
                            showLoading()
                            viewModel.unBlockUser(item.virtual_uid)
                        }

                        override fun onCancel() {
                        }

                    })

            }

        })
        binding.listView.updateLoadMoreState(true)
        val layoutManager = LinearLayoutManager(this)
        binding.listView.recyclerView.layoutManager = layoutManager
        binding.listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
        binding.listView.setEmptyViewText(getString(R.string.no_contact_book_friends))
        binding.listView.recyclerView.adapter = adapter

        observe(this, viewModel.blockUserList){
            // A failed load hands its message and page flag to the list so it can end that
            // first-page or load-more state.
            if(it.error==null){
                binding.listView.setDataList(it.data,it.loadMore,it.hasMore)
            } else {
                binding.listView.finishLoad(it.error?.message,it.loadMore)
            }
        }
        observe(this, viewModel.unBlockUserId){
            hideLoading()
            // Matches the returned id against the loaded rows by virtual_uid; with no match,
            // loading is hidden but the list is unchanged and no toast is shown.
            val unBlockUser = adapter.data.find { u -> u.virtual_uid==it }
            if(unBlockUser!=null){
                adapter.data.remove(unBlockUser)
                adapter.notifyDataSetChanged()
                toast(getString(R.string.unblock_success), R.mipmap.toast_success_icon)
            }

        }
        observe(this, viewModel.errors){
            hideLoading()
            // Errors without a message still hide loading but show no toast.
            it.message?.let { message ->
                // -9999 marks a network failure
                toast(message,if(it.code==-9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon)
            }
        }
        binding.listView.loadDataListener=object :OfoListView.OnLoadDataListener{
            override fun onLoadData(isLoadMore: Boolean) {
                viewModel.getBlockUserList(isLoadMore)
            }

        }
        // Runs on a later message-loop pass, after onCreate returns, giving the list an empty
        // first page with more data marked available.
        binding.listView.postDelayed({
            binding.listView.setDataList(emptyList<Any>(), false, true)
        }, 0)
        val event = GAEvent("pv")
        event.put("page_name", "block_list")
        event.put("refer_page_name", "settings")
        event.put("campaign", "common")
        event.send()

    }

    override fun inflateBinding(inflater: LayoutInflater): FriendsListBinding {
        return FriendsListBinding.inflate(inflater)
    }
}
