/*
 * Watches a LazyListState and calls onLoadMore when the last visible item comes within buffer
 * items of the end of a non-empty list. A derived boolean tracks that threshold, and a
 * LaunchedEffect turns it into a flow that acts only when the value changes.
 */
package app.refresh

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 *  判断列表是否滚动到底了，*调用者*
 */
@Composable
fun InfiniteListHandler(
    lazyListState: LazyListState, //当前的列表状态
    buffer: Int = 2, //缓冲，就是距离底部距离
    fetchTimes : Int = 1, //加到最后可见项下标上的偏移
    onLoadMore: () -> Unit  //加载
) {
    val loadMore = remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            // Example: with 20 items, last visible index 17 and fetchTimes 1, 18 > 20-2 is true,
            // so more is loaded; with no visible items the index counts as 0 plus fetchTimes.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index?:0) + fetchTimes

            lastVisibleItemIndex>(totalItemsNumber-buffer)
        }
    }

    LaunchedEffect(loadMore){
        // Because of distinctUntilChanged, onLoadMore fires once per false-to-true change rather
        // than on every scroll frame near the end; the item-count check blocks a call for an empty
        // list.
        snapshotFlow { loadMore.value && lazyListState.layoutInfo.totalItemsCount > 0 }
            .distinctUntilChanged()
            .collect {
                if(it && lazyListState.layoutInfo.totalItemsCount > 0){
                    onLoadMore.invoke()
                }
            }
    }
}
