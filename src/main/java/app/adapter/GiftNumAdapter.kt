package app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R

/**
 * The gift count picker: one count a row, one row selected ([selectedIndex]). A negative count
 * stands for a row without a number. Tapping a row calls [onItemClick].
 */
class GiftNumAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.view_party_gift_num_item, null) {

    var selectedIndex = 0

    /** selectedIndex under the name the gift count list's click handler reads. */
    var selectedPosition: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    var onItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    init {
        setOnItemClickListener { adapter, view, position -> onItemClick?.invoke(adapter, view, position) }
    }

    fun select(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_num, if (item >= 0) item.toString() else "")
        holder.itemView.isSelected = holder.bindingAdapterPosition == selectedIndex
    }
}
