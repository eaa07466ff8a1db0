/*
 * Base adapter for lists built on BaseQuickAdapter that also take part in load-more paging through
 * LoadMoreModule. Its companion's static initializer runs when the class is first initialized, so
 * the default footer is already in place before any subclass instance builds its load-more module.
 */
package app.base.third

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AppBaseQuickAdapter<T, VH : BaseViewHolder> : BaseQuickAdapter<T, VH> , LoadMoreModule {

    companion object {
        init {
            // Every adapter uses the app's own load-more footer
            LoadMoreModuleConfig.defLoadMoreView = AppLoadMoreView()
        }
    }

    /**
     * The library calls this to get the paging helper; it returns a plain BaseLoadMoreModule bound
     * to the given adapter, with no extra behaviour.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    /**
     * Passes layout id 0 and a null list to the library constructor.
     */
    constructor() : super(0,null)

    constructor(
        layoutResId: Int,
        list: MutableList<T>?,
    ) : super(layoutResId, list)

}
