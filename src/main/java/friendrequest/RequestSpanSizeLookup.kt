package friendrequest

import androidx.recyclerview.widget.GridLayoutManager

/**
 *
 *   Des : GridLayoutManager的SpanSize计算
 */

class RequestSpanSizeLookup(val fragment: FriendRequestFragment) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Data rows take one span; the liked header before them and anything past the data (the
     * empty view, the load-more row) take 2. With the header and 4 items, positions 1–4 get 1.
     */
    override fun getSpanSize(position: Int): Int {
        val headerCount = if (fragment.adapter.hasHeaderLayout()) 1 else 0
        val columns =
            if (position >= headerCount && position < fragment.adapter.data.size + headerCount) {
                1
            } else {
                2
            }
        return columns
    }
}
