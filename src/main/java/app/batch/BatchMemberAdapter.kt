/*
 * Binds each UserInfo to a batch_member_item row, showing its avatar, display nickname and
 * greeting. The adapter starts with no data, because null is passed to the base constructor.
 */
package app.batch

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.entity.UserInfo

import app.ui2.loadImage

import com.chad.library.adapter.base.BaseQuickAdapter

class BatchMemberAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.batch_member_item, null
    ) {
    public override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val icon = holder.getView<OfoAvatarView>(com.appsflyer.R.id.icon)
        // The crop scale type is set before loading, so the image fills the avatar bounds.
        icon.scaleType = ImageView.ScaleType.CENTER_CROP
        icon.loadImage(item.avatar)
        holder.getView<TextView>(R.id.name).text = item.getNicknameShow()
        holder.getView<TextView>(R.id.bio).text = item.greeting
    }
}
