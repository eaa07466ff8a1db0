package com.sylabex.ofo.business.components

import app.base.third.AppBaseQuickAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.recyclerview.widget.RecyclerView
import ui.attrids.AttrIds
import app.callbacks.CallbackAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylabex.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.binding.RefreshListBinding
import app.iterators.ListUtils
import androidx.viewbinding.ViewBindings

class OfoListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var emptyLayoutId: Int = R.layout.view_home_loading
    var loadingEmpty: View? = null
    var loadDataListener: OnLoadDataListener? = null
    lateinit var binding: RefreshListBinding
    var nestedScroll:Boolean = true
    /** Whether the list has had its first load; screens clear it when they rebuild the list. */
    var isInit: Boolean = false

    /**
     * Index 0 is the empty layout and index 1 is nested scrolling. The defaults apply when attrs
     * is null or the attribute is absent.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, AttrIds.attrIdsI)
        emptyLayoutId = array.getResourceId(0, R.layout.view_home_loading)
        nestedScroll = array.getBoolean(1, true)
        array.recycle()
    }

    /**
     * binding is lateinit and never set in edit mode. Reading this before onFinishInflate throws.
     */
    val recyclerView: RecyclerView
        get() = binding.list

    /**
     * The new view is added to this frame. An adapter already bound keeps the view it was given.
     */
    fun setEmptyView(resId: Int) {
        emptyLayoutId = resId
        inflateLoadingEmpty()
    }

    fun setEmptyViewResource(resId: Int) {
        getLoadingEmptyView()?.setEmptyImage(resId)
    }

    fun setEmptyViewText(text: String) {
        getLoadingEmptyView()?.setEmptyText(text)
    }

    /**
     * This only has an effect when empty_view sits in a RelativeLayout. Reassigning layoutParams
     * makes the change re-layout.
     */
    fun setEmptyViewMarginTop(marginTop: Int) {
        val view = loadingEmpty?.findViewById<View>(R.id.empty_view)
        val layoutParams = view?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.topMargin = marginTop
        if (layoutParams != null && view != null) {
            view.layoutParams = layoutParams
        }
    }

    /**
     * With an AppBaseQuickAdapter, isLoadMore only decides whether loadMoreEnd() runs, and the
     * refresh layout's load more is always off. Without one, that load more follows isLoadMore.
     */
    fun updateLoadMoreState(isLoadMore: Boolean) {
        getOfoAdapter()?.let { quickAdapter ->
            quickAdapter.loadMoreModule.apply {
                if (!isLoadMore) {
                    loadMoreEnd()
                }
            }

            binding.let {
                it.refresh.setEnableLoadMore(false)
            }
        } ?: let {
            binding.refresh.setEnableLoadMore(isLoadMore)
        }
    }

    fun loadMoreState(isLoadMore: Boolean) = updateLoadMoreState(isLoadMore)

    fun finishLoad(message: String?, isSuccess: Boolean) {
        if (isSuccess) {
            binding.refresh.finishLoadMore(0, false, isEmpty())
        } else {
            binding.refresh.finishRefresh()
        }
        if (!isSuccess) {
            showEmptyState(message, true)
        }
    }

    /** A failed page load: ends the refresh and shows message in the error layout. */
    fun showError(message: String?, isLoadMore: Boolean) = finishLoad(message, false)

    fun resetRefreshState() {
        binding.refresh.setEnableRefresh(false)
    }

    /**
     * loadingEmpty is moved out of this frame into the adapter's empty layout. The wrapper
     * copies only width and height from the view's params and falls back to MATCH_PARENT. It is
     * created once; later binds reuse it and update its size.
     */
    fun bindAdapter(adapter: BaseQuickAdapter<*, *>) {
        if (adapter is AppBaseQuickAdapter<*, *>) {
            val quickAdapter = adapter.loadMoreModule
            quickAdapter.setOnLoadMoreListener { loadDataListener?.onLoadData(true) }
            quickAdapter.enableLoadMoreEndClick = false
            quickAdapter.preLoadNumber = 6
            quickAdapter.isEnableLoadMoreIfNotFullPage = true

            binding.refresh.apply {
                setEnableLoadMore(false)
            }
        }

        if (adapter is BaseQuickAdapter<*, *> && loadingEmpty != null) {
            val targetView = loadingEmpty ?: return
            (targetView.parent as? ViewGroup)?.let { parentView ->
                parentView.removeView(targetView)
            }

            adapter.headerWithEmptyEnable = true
            // Wraps the view in the adapter's empty layout, which is shown while the list is empty.
            adapter.setEmptyView(targetView)
        }

        recyclerView.adapter = adapter
    }

    /** bindAdapter for the adapter already set on the list. */
    fun initList() {
        (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.let { bindAdapter(it) }
    }

    /**
     * The error path swaps loading for the error layout and leaves the empty view alone. A layout
     * that is not a ListLoadingEmptyView is shown or hidden by emptiness alone, even on error.
     */
    fun showEmptyState(message: String?, isError: Boolean) {
        val isEmpty = isEmpty()
        getLoadingEmptyView()?.apply {
            if (isError) {
                loadingLayout?.visibility = GONE
                contentTextView?.text = message
                errorLayout?.visibility = VISIBLE
            } else {
                firstPageView?.visibility = GONE
                loadingView?.stopLoading()
                loadingView?.visibility = GONE
                emptyView?.visibility = if (isEmpty) VISIBLE else GONE
                (loadingLayout as? ShimmerFrameLayout)?.stopShimmer()
            }
        } ?: let {
            loadingEmpty?.visibility = if (isEmpty) VISIBLE else GONE
        }
    }

    /**
     * Data goes in first, so the isEmpty() check in showEmptyState sees the new list. Without a
     * BaseQuickAdapter the data is dropped, but the refresh and load-more state are still updated.
     */
    fun <T> setDataList(data: List<T>, isSuccess: Boolean, hasMore: Boolean) {
        @Suppress("UNCHECKED_CAST")
        when (val adapter = binding.list.adapter as? BaseQuickAdapter<T, *>) {
            null -> {}
            else -> if (isSuccess) adapter.addData(ListUtils.toMutableList(data)) else adapter.setList(ListUtils.toMutableList(data))
        }

        if (isSuccess) {
            val ofoAdapter = getOfoAdapter()
            if (ofoAdapter != null) {
                if (hasMore) {
                    ofoAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    ofoAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // Without an AppBaseQuickAdapter, the no-more flag passed to the refresh layout is
                // !hasMore.
                binding.refresh.finishLoadMore(500, true, !hasMore)
            }
        } else {
            showEmptyState("", false)
            binding.refresh.finishRefresh()
        }
        updateLoadMoreState(hasMore)
    }

    /**
     * BaseQuickAdapter is judged by its data list, not by itemCount. itemCount can grow when the
     * empty wrapper is added in bindAdapter. Any other adapter must be set, or the !! throws.
     */
    fun isEmpty(): Boolean {
        return when (val adapter = binding.list.adapter) {
            is BaseQuickAdapter<*, *> -> adapter.data.isEmpty()
            else -> adapter!!.itemCount <= 0
        }
    }

    fun getLoadingEmptyView(): ListLoadingEmptyView? = loadingEmpty as? ListLoadingEmptyView

    /**
     * The spinner is hidden now. The reload is posted so it runs after the current event finishes;
     * where the refresh layout can't start a refresh (refresh disabled), the listener loads directly.
     */
    fun reloadData() {
        getLoadingEmptyView()?.apply {
            loadingView?.stopLoading()
            loadingView?.visibility = GONE
        }
        post { if (!binding.refresh.autoRefresh()) loadDataListener?.onLoadData(false) }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        LayoutInflater.from(context).inflate(R.layout.view_refresh_layout, this)
        var missingId = R.id.recycler_view
        (ViewBindings.findChildViewById(this, R.id.recycler_view) as RecyclerView?)?.let { recyclerView ->
            missingId = R.id.refresh_layout
            (ViewBindings.findChildViewById(this, R.id.refresh_layout) as SmartRefreshLayout?)?.let { refreshLayout ->
                binding = RefreshListBinding(this, recyclerView, refreshLayout)

                val headerView = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, null)
                val refreshHeaderView = headerView as? RefreshHeaderView
                refreshHeaderView?.let {
                    binding.refresh.setRefreshHeader(it)
                }
                binding.refresh.isNestedScrollingEnabled = nestedScroll
                val onRefreshListener = OnRefreshListener { loadDataListener?.onLoadData(false) }
                binding.let {
                    with(it.refresh) {
                        setOnRefreshListener(onRefreshListener)
                        setOnLoadMoreListener { loadDataListener?.onLoadData(true) }
                        setEnableLoadMoreWhenContentNotFull(false)
                    }
                }
                binding.list.overScrollMode = View.OVER_SCROLL_NEVER
                inflateLoadingEmpty()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
    }

    /**
     * Removes the previous view so repeated calls don't stack views. Inflating with a null parent
     * drops the root's XML layout params; addView gives FrameLayout defaults instead.
     */
    fun inflateLoadingEmpty() {
        loadingEmpty?.let { removeView(it) }
        loadingEmpty = LayoutInflater.from(context).inflate(emptyLayoutId, null)
        addView(loadingEmpty)
        // Plain layouts start hidden; a ListLoadingEmptyView shows its own loading state
        if (loadingEmpty !is ListLoadingEmptyView) {
            loadingEmpty!!.visibility = GONE
        }
        // A reload runs only when the list is empty. Otherwise onLoadData(false) is forwarded to
        // loadDataListener.
        getLoadingEmptyView()?.setOnLoadListener(object : OnLoadDataListener {
            override fun onLoadData(isLoadMore: Boolean) {
                if (isEmpty()) {
                    reloadData()
                } else {
                    loadDataListener?.onLoadData(false)
                }
            }
        })
    }

    fun setEnableLoadMoreWhenContentNotFull(isNotFull: Boolean) {
        binding.let {
            it.refresh.setEnableLoadMoreWhenContentNotFull(isNotFull)
        }
    }

    private fun getOfoAdapter(): AppBaseQuickAdapter<*, *>? = recyclerView.adapter as? AppBaseQuickAdapter<*, *>

    /** Sets loadDataListener, in the call form the screens use (an object, or a lambda given isLoadMore). */
    @JvmName("applyLoadDataListener")
    fun setLoadDataListener(listener: OnLoadDataListener?) {
        loadDataListener = listener
    }

    @JvmName("applyLoadDataListener")
    fun setLoadDataListener(listener: (Boolean) -> Unit) {
        loadDataListener = object : OnLoadDataListener {
            override fun onLoadData(isLoadMore: Boolean) = listener(isLoadMore)
        }
    }

    /** setDataList in the call form the list screens use; a null list counts as empty. */
    fun <T> setData(data: List<T>?, isLoadMore: Boolean, hasMore: Boolean) =
        setDataList(data ?: emptyList(), isLoadMore, hasMore)

    /** The list, in the call form some screens use. */
    @JvmName("recyclerViewOf")
    fun getRecyclerView(): RecyclerView = recyclerView

    /** The listener in its lambda form: OfoListView.LoadDataListener { isLoadMore -> ... }. */
    fun interface LoadDataListener : OnLoadDataListener

    fun interface OnLoadDataListener {
        fun onLoadData(isLoadMore: Boolean)
    }
}
