package app.chat.ui

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import app.party.user.UserActionListener
import ui.request.SwipeCardAdapter

/**
 * The kind of the R8 bin [ClickActionListener] that stays out of the build, an app kind whose target
 * stands nowhere: 2 (UserActionListener and SwipeCardAdapter.listener; the tree's SwipeCardAdapter
 * reports its card clicks through its own actionListener).
 */
class ClickActionListenerLibrary(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            2 -> {
                val adapter = target as SwipeCardAdapter
                val info = extra as UserInfo
                UserActionListener.notifyClick(adapter.listener, info)
            }
        }
    }
}
