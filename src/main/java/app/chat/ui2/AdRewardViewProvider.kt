/*
 * Renders the chat-list row for the "ad_reward" conversation, which carries a count badge whose
 * visibility depends on a stored timestamp. onCreateViewHolder inflates the row and refuses a
 * layout lacking any of four child views, and bindViewHolder toggles the badge on each bind.
 */
package app.chat.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.core2.TimeUtils
import app.util3.MmkvStore
import androidx.viewbinding.ViewBindings
import com.applovin.impl.sdk.DeferredTargetTask
import com.sylabex.app.R
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.widget.adapter.IViewProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class AdRewardViewProvider : IViewProvider<BaseUiConversation>{
    override fun isItemViewType(item: BaseUiConversation?): Boolean {
        val conversation = item
        return conversation?.mCore?.targetId == "ad_reward"
    }

    override fun bindViewHolder(
        vh: ViewHolder?,
        item: BaseUiConversation?,
        position: Int,
        payloads: MutableList<BaseUiConversation>?,
        l: IViewProviderListener<BaseUiConversation>?
    ) {
        // the badge is hidden for a day after it was last shown
        vh?.getView<View>(R.id.count)?.let {
            // Seconds since the stored time are compared with 86400: stored 1000 and now 50000
            // gives 49000, so the badge is gone, while the default 0 makes the gap large and the
            // badge shows.
            it.isGone = TimeUtils.currentTimeSeconds() - MmkvStore.getLong("show_earn_diamond_time", 0) <= 24*3600
        }
        // Safe calls make a null holder skip both this post and the badge update.
        vh?.itemView?.post(DeferredTargetTask(vh, 18))
    }

    override fun onCreateViewHolder(vg: ViewGroup?, viewType: Int): ViewHolder {
        val context = vg?.context
        val itemView = LayoutInflater.from(vg?.context).inflate(R.layout.chat_item_free_coin,vg,false)
        // every required child view must be present in the layout
        var missingId = R.id.avatar_layout
        if ((ViewBindings.findChildViewById(itemView, R.id.avatar_layout) as ImageView?) != null) {
            missingId = com.appsflyer.R.id.content
            if ((ViewBindings.findChildViewById(itemView, com.appsflyer.R.id.content) as TextView?) != null) {
                missingId = R.id.count
                if ((ViewBindings.findChildViewById(itemView, R.id.count) as ImageView?) != null) {
                    // The root must be a ConstraintLayout or this cast throws.
                    val layout = itemView as ConstraintLayout
                    if ((ViewBindings.findChildViewById(itemView, com.appsflyer.R.id.title) as TextView?) != null) {
                        return ViewHolder(context, layout)
                    }
                    missingId = com.appsflyer.R.id.title
                }
            }
        }
        // Reached only when a check fails, and the message names that missing resource.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
