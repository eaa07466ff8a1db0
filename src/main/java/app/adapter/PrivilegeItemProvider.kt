/*
 * Renders privilege cells in a selectable list, in the same way as gifts. A change of selection
 * posts the item on the default EventBus tagged "privilege" and preloads its file when a file id
 * exists. Each bind dims locked items, highlights and scales the selected cell, and hides a
 * non-positive price. It also shows an optional corner mark and a member-level badge, and this
 * badge is not skipped for colorful gifts.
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
import app.ui.binding.MemberHeaderBinding
import app.ui.binding.GiftItemBinding as DualFrameBinding3
import app.ui2.loadImageSimple

class PrivilegeItemProvider(layoutId:Int, datas:ArrayList<Gift>) : SelectableAdapter<Gift>(layoutId, datas) {

    /**
     * The base call runs first, and the bounds check means -1 or an index beyond data posts no
     * event and preloads nothing.
     */
    override fun setSelectedPosition(selectedPosition: Int) {
        super.setSelectedPosition(selectedPosition)
        if (selectedPosition >= 0 && selectedPosition< data.size){
            data[selectedPosition]?.let {
                org.greenrobot.eventbus.EventBus.getDefault().post(GiftWithMessage(it,"privilege"))
                // A null or empty fileid skips the preload, because TextUtils.isEmpty treats both
                // as empty.
                if (!TextUtils.isEmpty(it.fileid)) {
                    ImagePreloader.preload(it.fileid, it.md5)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        // Binds once per row and caches the binding in the item view's tag.
        val binding = ((holder.itemView.tag as? DualFrameBinding3)
            ?: DualFrameBinding3.bind(holder.itemView).also { holder.itemView.tag = it }).apply {
            // locked is scoped to this apply block, so the later lines call item.locked() again.
            val locked = item.locked()
            icon.alpha = if (locked) 0.4f else 1f
            name.alpha = if (locked) 0.4f else 1f
            layoutPrice.alpha = if (locked) 0.4f else 1f
            // One is subtracted when a header exists, so adapter position 3 with a header matches
            // data index 2.
            name.isSelected = holder.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
            root.isSelected = holder.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
            // Only the selected row takes focus and scales its icon to 0.86 over 200 ms.
            if (root.isSelected) {
                root.requestFocus()
                ViewAnimator.animateScale(icon, 0.86f, 200L)
            }
        }

        holder.setText(R.id.name, item.name)
            .setText(R.id.price, item.price.toString())
        // Zero or negative prices hide the entire price layout.
        holder.setGone(R.id.layout_price, item.price <= 0)

        val cornerMark: String? = item.corner_mark
        // Visibility is set in both branches so a recycled row doesn't keep the previous item's
        // corner mark.
        if (!cornerMark.isNullOrEmpty()) {
            binding.ivCorner.isVisible = true
            binding.ivCorner.loadImageSimple(item.corner_mark)
        } else {
            binding.ivCorner.isVisible = false
        }

        holder.getView<ImageView>(com.appsflyer.R.id.icon).loadImageSimple(item.thumbnail)
        binding.ivMaskLock.isVisible = item.locked()
        // Views multiply their alpha with the parent's, so a locked icon at 0.4 inside this 0.7
        // row shows at about 0.28.
        binding.root.alpha = if (item.locked()) 0.7f else 1f

        val groupMember = item.group_member_level
        // A negative level hides the badge container.
        if (groupMember < 0) {
            binding.memberInfo.isVisible = false
        } else {
            // The badge stub is inflated on the first bind and its binding kept in the tag.
            val memberBinding = binding.memberInfo.getTag() as? MemberHeaderBinding
                ?: MemberHeaderBinding.bind(binding.memberInfo.inflate()).apply {
                    binding.memberInfo.tag = this
                }
            binding.memberInfo.isVisible = true
            // The badge is drawn for this level as an in-group member.
            MemberGroupBinder.renderGroupBadge(
                memberBinding,
                MemberGroupInfo(level = item.group_member_level, in_group = true),
                16f,
                5f,
                false,
                false
            )
        }
    }
}
