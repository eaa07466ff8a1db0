/*
 * Binds each blocked user's nickname and avatar into a row and sends taps on the unblock view to
 * the listener with the default "click" type. The adapter keeps no state of its own.
 */
package app.party.user

import android.view.View
import android.widget.ImageView
import app.ui2.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo

class BlockUserAdapter(
    val listener: BlockUserListener
) : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_block_user) {
    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        helper.setText(R.id.tv_nickname, item.nickname)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadImage(item.avatar)
        helper.getView<View>(R.id.unblock).setOnClickListener {
            listener.onItemClick(item)
        }
    }
}
