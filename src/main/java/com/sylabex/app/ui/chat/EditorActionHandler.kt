package com.sylabex.app.ui.chat

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.chat.viewmodels.ChatViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.chat.SearchFriendActivity

/**
 * The keyboard's search action on the friend search field: searches the typed keyword through the
 * screen's ChatViewModel (the same instance the screen observes), showing loading until userList
 * or error answers. An empty keyword searches nothing.
 */
class EditorActionHandler(private val activity: SearchFriendActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other IME actions fall through to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val key = v.text.toString().trim()
        if (key.isEmpty()) return true
        KeyboardUtils.hideSoftInput(v)
        activity.showLoading()
        ViewModelProvider(activity)[ChatViewModel::class.java].searchUser(key)
        return true
    }
}
