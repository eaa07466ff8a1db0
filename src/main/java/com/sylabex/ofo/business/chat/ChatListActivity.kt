package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.chat.ui.ChatListFragment
import app.ui.binding.FragmentHolderBinding
import com.sylabex.app.R

/**
 * The chat list on a screen of its own: holds ChatListFragment, the list the main page shows in its chat tab.
 */
class ChatListActivity : Hilt_ChatListActivity<FragmentHolderBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = FragmentHolderBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fragment_root, ChatListFragment())
            }
        }
    }
}
