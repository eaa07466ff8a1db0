/*
 * Runnable that tells the top region's adapter to refresh the item at index spanCount - 1, with 0
 * as the change payload.
 */
package app.chat.popup

import com.sylabex.ofo.business.chat.views.ConversationTopRegionView

class TopRegionRefreshTask(private val topConvRegion: ConversationTopRegionView) : Runnable {

    override fun run() {
        ConversationTopRegionView.adapterOf(topConvRegion)
            .notifyItemChanged(topConvRegion.spanCount - 1, 0)
    }
}
