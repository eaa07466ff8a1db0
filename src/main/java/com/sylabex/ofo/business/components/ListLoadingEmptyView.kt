/*
 * Holds the loading, empty and error states shown in place of a list. After inflation it looks up
 * its child views by id, starts the shimmer and the green loading animation, and makes the retry
 * view call loadDataListener.onLoadData(false). OfoListView installs that listener through
 * setOnLoadListener, then switches these children's visibility in showEmptyState and reloadData.
 */
package com.sylabex.ofo.business.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylabex.app.R

class ListLoadingEmptyView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Set by OfoListView.inflateLoadingEmpty; while it is null, retry only changes visibility.
     */
    var loadDataListener: OfoListView.OnLoadDataListener? = null
    /**
     * Every view below stays null until onFinishInflate, and stays null when the layout lacks its
     * id, so the setters and the retry steps then skip it.
     */
    var loadingView: LoadingView? = null
    var retryView: View? = null
    var firstPageView: View? = null
    var emptyView: View? = null
    var emptyTextView: TextView? = null
    var emptyImageView: ImageView? = null
    var loadingLayout: View? = null
    var contentTextView : TextView? = null
    var errorLayout: View?=null

    public override fun onFinishInflate() {
        super.onFinishInflate()
        loadingView = findViewById<LoadingView>(R.id.determinateBar)
        retryView = findViewById<View>(R.id.retry)
        loadingLayout = findViewById<View>(io.rong.imkit.R.id.loading)
        firstPageView = findViewById<View>(R.id.first_page)
        emptyView = findViewById<View>(R.id.empty_view)
        emptyTextView = findViewById<TextView>(R.id.empty_view_tv)
        emptyImageView = findViewById<ImageView>(R.id.empty_view_iv)
        contentTextView = findViewById<TextView>(R.id.textview)
        errorLayout = findViewById<View>(R.id.error_layout)
        // In the layout editor the lookups still run, but no animation starts and retry gets no
        // click listener.
        if (isInEditMode) {
            return
        }
        if (loadingLayout is ShimmerFrameLayout) {
            (loadingLayout as ShimmerFrameLayout).startShimmer()
        }
        loadingView?.showGreenLoading()
        // When the empty view is showing, retry asks the listener for a fresh first page.
        // Otherwise it swaps the error layout back for the loading layout and then asks the
        // listener for the first page.
        retryView?.setOnClickListener {
            if(emptyView?.visibility==View.VISIBLE){
                loadDataListener?.onLoadData(false)
            }else {
                errorLayout?.setVisibility(GONE)
                loadingLayout?.setVisibility(VISIBLE)
                loadDataListener?.onLoadData(false)
            }
            // The shimmer is restarted on each retry, since OfoListView.showEmptyState may have
            // stopped it.
            if (loadingLayout is ShimmerFrameLayout) {
                (loadingLayout as ShimmerFrameLayout).startShimmer()
            }
        }

    }

    fun setEmptyImage(resId: Int) {
        emptyImageView?.setImageResource(resId)
    }

    fun setEmptyText(emptyText: String) {
        emptyTextView?.text = emptyText
    }

    fun setOnLoadListener(onLoadDataListener: OfoListView.OnLoadDataListener) {
        loadDataListener = onLoadDataListener
    }

}
