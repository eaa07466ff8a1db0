/*
 * Holds the pull-to-refresh state that the indicator and the scroll connection share: an
 * animatable offset, plus observable flags for refreshing and for a swipe in progress.
 */
package app.refresh

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SwipeRefreshState(isRefreshing: Boolean) {
    /** 指示器动画偏移量 */
    val indicatorOffset = Animatable(0f, 0.01f)
    /** 刷新状态 */
    var refreshing by mutableStateOf(isRefreshing)
    /** 滑动进行中 */
    var swipeInProgress by mutableStateOf(false)

    /** 当前偏移量 */
    val currentOffset: Float
        get() = indicatorOffset.value
}
