/*
 * Binds each contributor row of the charisma rank list from a CharismaCounterRankInfo and its
 * user_info. Rows are styled by absolute adapter position: the first three get a rank cover image
 * and a rank background, and later rows get neither. Because views are recycled, every optional
 * element is either set or cleared on each bind.
 */
package app.charisma

import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.click.PartyClickListener
import app.click2.MultiClickListener
import app.ui.binding.PartyCharismaCounterItemBinding
import app.ui2.loadImageSimple

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.message.handler.CharismaCounterRankInfo

class CharismaCounterAdapter : BaseQuickAdapter<CharismaCounterRankInfo, BaseViewHolder>(R.layout.party_charisma_counter_item) {

    /**
     * Runs for each bound row; the binding is built once per item view and then taken from the
     * tag, so bind is not repeated on recycling.
     */
    override fun convert(holder: BaseViewHolder, item: CharismaCounterRankInfo) {
        // The item binding is cached on the item view's tag
        val binding: PartyCharismaCounterItemBinding = holder.itemView.tag as? PartyCharismaCounterItemBinding
            ?: PartyCharismaCounterItemBinding.bind(holder.itemView).apply { holder.itemView.tag = this }
        // Rows without a hat hide the frame, so a recycled view does not keep showing a previous
        // row's hat.
        if (!TextUtils.isEmpty(item.hat_file_id)) {
            binding.frameView.setVisibility(View.VISIBLE)
            binding.frameView.loadImageSimple(item.hat_file_id)
            // The hat task is posted to run after the current layout pass.
            binding.frameView.post(androidx.fragment.app.HatAnimationTask(19, this, binding))
        } else {
            binding.frameView.setVisibility(View.GONE)
        }
        binding.avatarView.loadImageSimple(item.user_info.avatar)
        val nickname = item.user_info.nickname
        binding.idText.setText(nickname)
        binding.wealthView.updateLevel(item.user_info, false)
        binding.levelView.setData(item.user_info)
        binding.badgeView.setVisibility(if (item.user_info.is_in_v_club) View.VISIBLE else View.GONE)
        // Positions 0 to 2 show the cover; position 3 and beyond hide it.
        binding.coverView.setVisibility(if (holder.getAbsoluteAdapterPosition() > 2) View.GONE else View.VISIBLE)
        binding.contentBinding.counterView.setValue(item.score)
        // The rank label is one-based: position 0 shows "1 ".
        binding.nameText.setText("" + (holder.getAbsoluteAdapterPosition() + 1) + " ")
        val drawableRes: Int
        val imageRes: Int
        val absoluteAdapterPosition: Int = holder.getAbsoluteAdapterPosition()
        // Position 0 gets the top1 resources, position 1 gets top2, and every other position gets
        // top3. From position 3 on, the top3 image goes on a hidden cover and the background is
        // cleared.
        if (absoluteAdapterPosition == 0) {
            imageRes = R.mipmap.ic_party_charisma_counter_top1
            drawableRes = R.drawable.bg_party_charisma_counter_top1
        } else if (absoluteAdapterPosition != 1) {
            imageRes = R.mipmap.ic_party_charisma_counter_top3
            drawableRes = R.drawable.bg_party_charisma_counter_top3
        } else {
            imageRes = R.mipmap.ic_party_charisma_counter_top2
            drawableRes = R.drawable.bg_party_charisma_counter_top2
        }
        binding.coverView.setImageResource(imageRes)
        val absoluteAdapterPosition2: Int = holder.getAbsoluteAdapterPosition()
        val constraintLayout: ConstraintLayout = binding.rootLayout
        if (absoluteAdapterPosition2 <= 2) {
            constraintLayout.setBackground(context.getDrawable(drawableRes))
        } else {
            // Cleared explicitly so a recycled row keeps no rank background.
            constraintLayout.setBackground(null)
        }

        // Both listeners are rebuilt on each bind with the current item, so a recycled row reports
        // its new item.
        binding.avatarView.setOnClickListener(MultiClickListener(12, this, item))
        binding.idText.setOnClickListener(PartyClickListener(8, this, item))
    }
}
