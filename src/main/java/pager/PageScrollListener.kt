package pager

/** Hears a pager's scroll offsets, as PageChangeListener forwards them. */
interface PageScrollListener {
    fun onScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int)
}
