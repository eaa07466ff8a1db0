package listeners

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylabex.party.avatar.AvatarFactoryActivity

/**
 * One item-click listener for several callers; kind picks the branch and target must be the
 * class that branch casts to. 18: a price choice tapped in AvatarFactoryActivity.
 */
class ClickDispatcher(val target: Any, val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as AvatarFactoryActivity
        val coinAdapter = activity.coinAdapter ?: return
        // The tapped choice becomes the one buyMangaAvatar buys.
        coinAdapter.selectedIndex = position
        coinAdapter.notifyDataSetChanged()
    }
}
