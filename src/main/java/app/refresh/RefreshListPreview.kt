/*
 * Composable function object that keeps list, header, footer and empty-state settings and passes
 * them to pullToRefresh when it is composed.
 */
package app.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class RefreshListPreview(
    private val items: State<PageListState<Any>>,
    private val itemContent: @Composable (Any, Int) -> Unit,
    private val onScroll:(Int) -> Unit,
    private val spacing: Float,
    spingding:Float,
    private val header: @Composable () -> Unit,
    private val onRefreshing: (Boolean) -> Unit,
    private val footerHeight: Float,
    private val footer: @Composable () -> Unit,
    private val emptyContent: @Composable () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All arguments are positional and in a different order from the constructor, so they bind
        // to whichever pullToRefresh overload has parameters in exactly this order.
        pullToRefresh(
            items,
            itemContent,
            footer,
            emptyContent,
            onScroll,
            footerHeight,
            spacing,
            header,
            onRefreshing
        )
    }

}
