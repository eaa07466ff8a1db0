package app.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.Gift
import app.ui2.loadImage

/**
 * The variants of a colorful gift, one thumbnail each, with the one at [selectedPosition] marked
 * selected. Tapping a row calls [onItemClick].
 */
class PartyColorfulAdapter :
    BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.view_party_colorful_item, null) {

    var selectedPosition = 0

    var onItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    init {
        setOnItemClickListener { adapter, view, position -> onItemClick?.invoke(adapter, view, position) }
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        holder.getView<ImageView>(R.id.iv_gift).loadImage(item.thumbnail)
        holder.itemView.isSelected = holder.bindingAdapterPosition == selectedPosition
    }
}
