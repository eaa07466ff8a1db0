package app.click2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the party's list adapters: a BaseQuickAdapter of one item layout, for the lists that
 * OfoListView binds and pages.
 */
abstract class ListItemAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {
    /** Shows this list itself (not a copy), so later changes to it show after notifyDataSetChanged. */
    fun setItems(items: MutableList<T>?) = setNewInstance(items)
}
