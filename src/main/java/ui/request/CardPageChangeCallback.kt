/*
 * On every page selection, a StatusUpdateLambda is built for the new position and posted to the
 * host adapter's handler, so the update runs later on that handler and not inside the callback.
 * The same lambda is also stored as the card layout's tag. When it runs, it sets the status view's
 * text and visibility, then asks the card layout to bind the card at that position with the
 * captured statusText.
 */
package ui.request

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.home.view.card.CardDynamicInfoLayout
import com.sylabex.ofo.business.login.entity.UserInfo

class CardPageChangeCallback(
    private val cardLayout: CardDynamicInfoLayout,
    private val host: CardStackAdapter,
    private val statusView: TextView,
    private val userInfo: UserInfo,
    private val statusText: String
) : ViewPager2.OnPageChangeCallback() {
    class StatusUpdateLambda(
        private val position: Int,
        private val statusView: TextView,
        private val userInfo: UserInfo,
        private val cardLayout: CardDynamicInfoLayout,
        private val statusText: String
    ) : () -> Unit {
        override fun invoke() {
            // Only the first page can show the online status. For example, at position 0 with
            // online_status "" the text is cleared and the view is GONE. At position 2 the view is
            // GONE whatever the status is.
            if (position == 0) {
                statusView.text = userInfo.online_status
                val onlineStatus: String? = userInfo.online_status
                statusView.visibility =
                    if (onlineStatus != null && onlineStatus.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                statusView.visibility = View.GONE
            }
            cardLayout.bindCardAt(position, statusText)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val invoke = StatusUpdateLambda(
            position, statusView, userInfo, cardLayout, statusText
        )
        // The tag keeps the most recently built update and replaces whatever object was stored
        // there before.
        cardLayout.tag = invoke
        host.handler.post(invoke)
    }

}
