/*
 * Binds one gift contributor per row, showing diamonds, name, avatar and level icons. The rank is
 * taken from the row's position. The top three ranks get a medal image, and every other rank gets
 * its number as text.
 */
package app.hilt2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.third.AppBaseQuickAdapter
import app.profile.ClickDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.dialog.mine.GiftContributor
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import party.ui.DialogClickListener

class GiftContributorAdapter(
    layoutResId: Int,
    data: MutableList<GiftContributor>?
) : AppBaseQuickAdapter<GiftContributor, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, giftContributor: GiftContributor) {
        // Rank is the 1-based adapter position, so the list must already be in contributor order;
        // position 0 gives rank 1 and the first-place image.
        val rank = holder.bindingAdapterPosition + 1
        holder.setText(R.id.count, giftContributor.contribute_diamonds.toString())
            .setText(R.id.rank, rank.toString())
        val nameView = holder.getView<ShineTextView>(R.id.name)
        // A null nickname is shown as an empty string rather than passed on.
        nameView.setShineText(
            giftContributor.user_info.nickname ?: "",
            giftContributor.user_info.colorful_nickname
        )
        val avatarView = holder.getView<FrameAvatarView>(R.id.avatar)
        avatarView.bindUser(giftContributor.user_info, true)
        // The avatar and the name get different click handlers, built with codes 19 and 16
        // respectively.
        avatarView.setOnClickListener(ClickDispatcher(giftContributor, 19))
        holder.getView<View>(R.id.name).setOnClickListener(DialogClickListener(giftContributor, 16))
        holder.getView<WealthLevelIconView>(R.id.wealth_icon).updateLevel(giftContributor.user_info, false)

        val rankText = holder.getView<TextView>(R.id.rank)
        val rankIcon = holder.getView<ImageView>(R.id.iv_rank)
        // Each branch sets both visibilities because rows are recycled; a holder that showed a
        // medal and is rebound at rank 5 must hide the image and show the text again.
        when (rank) {
            1 -> {
                rankText.visibility = View.GONE
                rankIcon.visibility = View.VISIBLE
                rankIcon.setImageResource(R.mipmap.ic_contribute_rank_first)
            }
            2 -> {
                rankText.visibility = View.GONE
                rankIcon.visibility = View.VISIBLE
                rankIcon.setImageResource(R.mipmap.ic_contribute_rank_second)
            }
            3 -> {
                rankText.visibility = View.GONE
                rankIcon.visibility = View.VISIBLE
                rankIcon.setImageResource(R.mipmap.ic_contribute_rank_third)
            }
            else -> {
                rankText.visibility = View.VISIBLE
                rankIcon.visibility = View.GONE
                // Rewrites the same number set on the rank view above, so the else branch alone
                // keeps the text correct.
                rankText.text = rank.toString()
            }
        }

        holder.getView<LevelIconView>(R.id.level_icon).setData(giftContributor.user_info)
    }
}
