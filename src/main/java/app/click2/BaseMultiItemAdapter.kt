package app.click2

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A multi-type list adapter (one layout per item type, added with addItemType) on plain view holders. */
typealias BaseMultiItemAdapter<T> = BaseMultiItemQuickAdapter<T, BaseViewHolder>
