/*
 * Draws the rows of the bag tab's selectable gift grid and announces the chosen gift. Selecting a
 * row posts the gift on the default EventBus and starts preloading its file. Binding a row dims
 * locked gifts, marks and pulses the selected one, hides prices of zero or less, and shows a
 * corner mark only when one is set.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.Gift
import anim.ViewAnimator
import app.party.GiftWithMessage
import app.party.view.ImagePreloader
import app.ui.binding.GiftItemBinding as IconRowBinding
import app.ui2.loadImageSimple

/**
 * Bag-tab adapter (the resources in the user's backpack).
 * Selection is passed on tagged "bag", the name GiftListFragment.getTabName gives the tab.
 */
class BagGiftAdapter(layoutId: Int, datas: ArrayList<Gift>) : SelectableAdapter<Gift>(layoutId, datas) {

    override fun setSelectedPosition(selectedPosition: Int) {
        super.setSelectedPosition(selectedPosition)
        // An index of -1 or one past the list posts nothing, so clearing the selection sends no
        // event.
        if (selectedPosition >= 0 && selectedPosition < data.size) {
            data[selectedPosition]?.let {
                org.greenrobot.eventbus.EventBus.getDefault().post(GiftWithMessage(it, "bag"))
                if (!TextUtils.isEmpty(it.fileid)) {
                    ImagePreloader.preload(it.fileid, it.md5)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        val binding = IconRowBinding.bind(holder.itemView)

        // Alpha multiplies down the view tree, so a locked icon at 0.4 inside the root at 0.7
        // shows at 0.28.
        val locked = item.locked()
        binding.icon.alpha = if (locked) 0.4f else 1f
        binding.name.alpha = if (locked) 0.4f else 1f
        binding.layoutPrice.alpha = if (locked) 0.4f else 1f
        binding.ivMaskLock.isVisible = locked
        binding.root.alpha = if (locked) 0.7f else 1f
        holder.itemView.isSelected = holder.adapterPosition == selectedPosition
        // binding.root is the itemView just marked, so only the selected row takes focus and
        // pulses to 0.86 over 200 ms, and it does so again on every rebind.
        if (binding.root.isSelected) {
            binding.root.requestFocus()
            ViewAnimator.animateScale(binding.icon, 0.86f, 200L)
        }
        holder.getView<View>(R.id.name).isSelected = holder.adapterPosition == selectedPosition

        holder.setText(R.id.name, item.name)
            .setText(R.id.price, item.price.toString())
        // A free gift, priced 0, shows no price block.
        holder.setGone(R.id.layout_price, item.price <= 0)

        val cornerMark: String? = item.corner_mark
        if (!cornerMark.isNullOrEmpty()) {
            binding.ivCorner.isVisible = true
            binding.ivCorner.loadImageSimple(item.corner_mark)
        } else {
            // Hiding the mark here keeps a recycled row from showing an earlier gift's mark.
            binding.ivCorner.isVisible = false
        }

        holder.getView<ImageView>(R.id.icon).loadImageSimple(item.thumbnail)
    }
}
