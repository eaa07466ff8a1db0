/*
 * Shows a search screen that lists users from the chat view model in a vertical list. In onCreate
 * the toolbar, the recycler with its adapter, and an editor action handler on the text field are
 * wired up first. Then the view model's user list and error streams are observed. Every update
 * hides the loading indicator: a user list replaces the adapter's data, and an error that carries
 * a message also shows a toast.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.chat.viewmodels.ChatViewModel
import app.party.search.UserAdapter as UserListAdapter
import com.sylabex.app.databinding.ActivitySearchFriendBinding
import com.sylabex.app.ui.chat.EditorActionHandler
import com.sylabex.ofo.business.login.entity.UserInfo
import common.CommonUtils

class SearchFriendActivity : Hilt_SearchFriendActivity() {

    /**
     * Assigned in onCreate before the observers are registered, so the observers can always reach
     * it.
     */
    private lateinit var adapter: UserListAdapter
    private val viewModel by viewModels<ChatViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.enableBack(this, true)
        binding.toolbar.setTitle("Search")
        adapter = UserListAdapter()
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.text.setOnEditorActionListener(EditorActionHandler(this))
        // The cast needs the emitted value to be a MutableList at runtime, or it throws
        // ClassCastException.
        CommonUtils.observe(this, viewModel.userList, L@ {
            hideLoading()
            adapter.setNewData(it as MutableList<UserInfo>)
        })
        CommonUtils.observe(this, viewModel.error, {
            val msg = it.message
            if (msg != null) {
                // The toast icon depends on the error code
                if (it.code == -9999) {
                    CommonUtils.showToast(msg, 2131689809)
                } else {
                    CommonUtils.showToast(msg, 2131689810)
                }
            }
            // Runs even when the message is null, so the indicator clears without a toast.
            hideLoading()
        })
    }

    /**
     * Inflates this screen's view binding from the given inflater.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySearchFriendBinding {
        return ActivitySearchFriendBinding.inflate(layoutInflater)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
