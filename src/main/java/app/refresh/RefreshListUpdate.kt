/*
 * Composable function object that holds the settings of a refresh box (modifier, page state,
 * callbacks, enabled flag, slot content, heights, spacing and item renderer) and hands them all to
 * pullToRefreshBox each time it is composed.
 */
package app.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class RefreshListUpdate constructor(
    private val modifier: Modifier,
    private val items: State<PageListState<Any>>,
    private val onRefreshing: (Boolean) -> Unit,
    private val onScroll: (Int) -> Unit,
    private val enabled: Boolean,
    private val header: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
    private val headerHeight: Float,
    private val footerHeight: Float,
    private val spacing: Float,
    private val itemContent: @Composable (Any, Int) -> Unit,
):@Composable () -> Unit {
    @Composable
    override fun invoke() {
        // header, content and footer are named at their own positions, third from the end and
        // earlier, so the positional arguments around them still bind in order; any reordering of
        // pullToRefreshBox's parameters must be matched here.
        pullToRefreshBox(modifier,
                    items,
                    onRefreshing,
                    onScroll,
                    enabled,
                    header = header,
                    content = content,
                    footer = footer,
                    headerHeight,
                    footerHeight,
                    spacing,
                    itemContent
                )
    }

}
