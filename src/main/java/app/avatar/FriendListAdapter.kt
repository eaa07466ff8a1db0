/*
 * Recycler adapter that shows friends by nickname and avatar, and marks as selected the row whose
 * virtual_uid matches currentUser.
 */
package app.avatar

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.chat.ui.ClickListener as ChatActionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui2.loadImageSimple

class FriendListAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.share_avatar_card_friend_item, null) {
    var currentUser: UserInfo? = null

    /**
     * Each new list makes its first user current, or null for a null or empty list.
     */
    override fun setNewInstance(list: MutableList<UserInfo>?) {
        super.setNewInstance(list)
        currentUser = list?.firstOrNull()
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        holder.setText(R.id.nickname, item.nickname)
        holder.getView<ImageView>(R.id.iv_avatar).loadImageSimple(item.avatar)
        holder.itemView.setOnClickListener(ChatActionClickListener(9, this, item))
        // Visibility is set on every bind because recycled holders keep the previous row's state.
        holder.getView<View>(R.id.selected_icon).visibility =
            if (currentUser?.virtual_uid == item.virtual_uid) View.VISIBLE else View.GONE
    }
}
