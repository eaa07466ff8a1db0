package app.chat.ui

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import app.party.user.UserActionListener
import ui.request.SwipeCardAdapter

/**
 * The app kind of the R8 bin [ClickActionListener] that nothing in the tree constructs and whose
 * target stands nowhere (unreached app kind: 2, UserActionListener and SwipeCardAdapter.listener);
 * split off from it, stays out of the build.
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
