/*
 * Shows avatars of users a gift can be sent to and marks one of them as selected.
 */
package app.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.AvatarImageBinding
import app.ui2.loadImage

class GiftSendTargetAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_suit_gift_send_target,null) {

    /**
     * A value of -1 means no row is selected; setting it does not redraw rows by itself.
     */
    var selectedPosition = -1

    override fun setNewInstance(list: MutableList<UserInfo>?) {
        super.setNewInstance(list)
    }

    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        // absoluteAdapterPosition counts every adapter row, and the check mark follows this
        // selected state.
        helper.itemView.isSelected = helper.absoluteAdapterPosition == selectedPosition

        AvatarImageBinding.bind(helper.itemView).run {
            ivAvatar.loadImage(item.avatar)
            ivSelectImage.isVisible = helper.itemView.isSelected
        }
    }
}
