/*
 * Adapts the list view's load callback to the history activity, passing on whether the load is a
 * pull-to-refresh.
 */
package app.avatar

import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.avatar.AvatarHistoryActivity

class AvatarHistoryLoadListener constructor(private val activity: AvatarHistoryActivity) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isPullRefresh: Boolean) {
        activity.loadAvatars(isPullRefresh)
    }
}
