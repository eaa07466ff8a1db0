/*
 * Composable function object that stores every setting of a refreshable list and forwards them to
 * pullToRefresh when composed, passing onIndexChanged as onScroll.
 */
package app.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class RefreshListLayoutUpdate constructor(
    private val items: State<PageListState<Any>>,
    private val itemContent: @Composable (Any, Int) -> Unit,
    private val header: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
    private val onIndexChanged:(Int) -> Unit,
    private val headerHeight: Float,
    private val footerHeight: Float,
    private val emptyContent: @Composable () -> Unit,
    private val onRefreshing: (Boolean) -> Unit
):@Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The named onScroll argument is followed by positional ones, which Kotlin allows only if
        // onScroll sits at its own position, fifth, in this overload's signature.
        pullToRefresh(
            items,
            itemContent,
            header,
            footer,
            onScroll = onIndexChanged,
            headerHeight,
            footerHeight,
            emptyContent,
            onRefreshing
        )
    }

}
