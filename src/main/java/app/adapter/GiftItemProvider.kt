/*
 * Renders gift cells in a selectable list and announces the chosen gift. When the selection
 * changes, the gift at that data index is posted on the default EventBus tagged "gift", and its
 * file is preloaded when it has a file id. Each bind dims locked gifts, highlights and scales the
 * selected cell, and hides the price when it is not positive. It also toggles an optional corner
 * mark and a member-level badge.
 */
package app.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.party.entity.Gift
import anim.ViewAnimator
import app.party.GiftWithMessage
import app.party.view.ImagePreloader
import app.party.view.MemberGroupBinder
import app.ui.binding.GiftItemBinding
import app.ui.binding.MemberHeaderBinding
import app.ui2.loadImageSimple

class GiftItemProvider(layoutId: Int, datas: ArrayList<Gift>) : SelectableAdapter<Gift>(layoutId, datas) {

    /**
     * The base call runs first, and the index is checked against data, so -1 or a stale index
     * after the list shrinks posts nothing.
     */
    override fun setSelectedPosition(selectedPosition: Int) {
        super.setSelectedPosition(selectedPosition)
        if (selectedPosition >= 0 && selectedPosition< data.size){
            data[selectedPosition]?.let {
                org.greenrobot.eventbus.EventBus.getDefault().post(GiftWithMessage(it,"gift"))
                // TextUtils.isEmpty is true for null as well as "", so gifts without a file id
                // skip preloading.
                if (!TextUtils.isEmpty(it.fileid)) {
                    ImagePreloader.preload(it.fileid, it.md5)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        // The binding is cached in the item view's tag, so a recycled view reuses it instead of
        // binding again.
        val binding = holder.itemView.getTag() as? GiftItemBinding ?: GiftItemBinding.bind(holder.itemView).apply{
            holder.itemView.tag = this
        }

        // The parts are dimmed to 0.4 and the whole row to 0.7 below; view alphas multiply, so a
        // locked icon shows at about 0.28.
        val locked = item.locked()
        binding.icon.alpha = if (locked) 0.4f else 1f
        binding.name.alpha = if (locked) 0.4f else 1f
        binding.layoutPrice.alpha = if (locked) 0.4f else 1f
        // Adapter positions count the header row, so one is subtracted when a header exists. With
        // a header, adapter position 3 is matched against data index 2.
        binding.name.isSelected = holder.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
        binding.root.isSelected = holder.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
        if (binding.root.isSelected) {
            binding.root.requestFocus()
            ViewAnimator.animateScale(binding.icon, 0.86f, 200L)
        }

        holder.setText(R.id.name, item.name)
            .setText(R.id.price, item.price.toString())
        // A price of zero or less hides the whole price layout.
        holder.setGone(R.id.layout_price, item.price <= 0)

        val cornerMark: String? = item.corner_mark
        // Both branches set visibility because a recycled view keeps the corner state of its
        // previous gift.
        if (!cornerMark.isNullOrEmpty()) {
            binding.ivCorner.isVisible = true
            binding.ivCorner.loadImageSimple(item.corner_mark)
        } else {
            binding.ivCorner.isVisible = false
        }
        holder.getView<ImageView>(com.appsflyer.R.id.icon).loadImageSimple(item.thumbnail)
        binding.ivMaskLock.isVisible = locked
        binding.root.alpha = if (locked) 0.7f else 1f

        val groupMember = item.group_member_level
        // A negative level means no badge.
        if (groupMember >= 0 && !item.is_colorful_gift) { // colorful gifts don't show the member badge
            // The stub is inflated only on the first bind, and its binding is kept in its tag, so
            // later binds reuse it.
            val memberBinding = binding.memberInfo.getTag() as? MemberHeaderBinding
                ?: MemberHeaderBinding.bind(binding.memberInfo.inflate()).apply {
                    binding.memberInfo.tag = this
                }
            binding.memberInfo.isVisible = true
            MemberGroupBinder.renderGroupBadge(
                memberBinding,
                MemberGroupInfo(level = groupMember, in_group = true),
                16f,
                5f,
                false,
                false
            )
        } else {
            binding.memberInfo.isVisible = false
        }
    }
}
