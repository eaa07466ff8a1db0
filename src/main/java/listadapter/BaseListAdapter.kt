package listadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BaseQuickAdapter for one row layout that takes any list as its first data; the adapter keeps
 * its own mutable copy, so later setList/addData calls don't touch the caller's list.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: List<T>?) :
    BaseQuickAdapter<T, VH>(layoutResId, data?.toMutableList())
