package app.chat.ui

import android.view.View
import app.ui.binding.ChatViewBinding
import app.ui2.stopPag
import app.util3.PagViewListenerAdapter
import com.sylabex.ofo.business.chat.OfoConversationActivity
import org.libpag.PAGView

/**
 * The super-like PAG view is visible only while its animation plays. It is stopped and set to GONE
 * when the animation ends.
 */
class SuperLikeAnimListener(private val activity: OfoConversationActivity) : PagViewListenerAdapter() {
    override fun onAnimationStart(pagView: PAGView) {
        val pag = (activity.binding as ChatViewBinding).pagSuperLike
        pag.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(pagView: PAGView) {
        val pag = (activity.binding as ChatViewBinding).pagSuperLike
        pag.stopPag()
        pag.visibility = View.GONE
    }
}
