/*
 * Binds each ranked user's avatar and compact rank info, and makes the row tappable through
 * ActionClickListener with the user and 2.
 */
package app.party.list

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.ContributeLevelBinding
import app.party.view.RankBinder
import app.ui2.loadImage
import app.chat.provider2.ActionClickListener

/**
 * 类描述： 房间排行榜adapter
 *
 */
class PartyRankAdapter : com.chad.library.adapter.base.BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_party_rank_item, null) {

    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        helper.getView<ImageView>(R.id.iv_avatar).loadImage(item.avatar)
        // The ContributeLevelBinding is bound again on every call instead of being cached in the
        // view's tag.
        RankBinder.bindRankItemCompact(ContributeLevelBinding.bind(helper.getView(R.id.contribute_value)), item.local_rank_info)
        helper.itemView.setOnClickListener(ActionClickListener(item, 2))
    }
}
