package app.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.refresh.PageListState

/**
 * A paged list with pull to refresh: indicator on top, then one content row per item of the state,
 * or emptyContent when a finished load left no items. Pulling calls onRefresh(false); reaching the
 * end of a list that hasNext calls onRefresh(true) to load the next page.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> pullToRefreshBox(
    state: State<PageListState<T>>,
    onRefresh: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    indicator: @Composable () -> Unit = {},
    emptyContent: @Composable () -> Unit = {},
    content: @Composable (T, Int) -> Unit,
) {
    val page = state.value
    // loadingState 1 is a refresh in flight, 2 a next-page load.
    val refreshing = page.loadingState == 1
    val pullState = rememberPullRefreshState(refreshing, { onRefresh(false) })
    Box(modifier.pullRefresh(pullState)) {
        Column {
            indicator()
            if (page.items.isEmpty() && !refreshing) {
                emptyContent()
            } else {
                LazyColumn {
                    itemsIndexed(page.items) { index, item ->
                        content(item, index)
                        if (index == page.items.size - 1 && page.hasNext && page.loadingState != 2) {
                            LaunchedEffect(page.items.size) { onRefresh(true) }
                        }
                    }
                }
            }
        }
        PullRefreshIndicator(refreshing, pullState, Modifier.align(Alignment.TopCenter))
    }
}
