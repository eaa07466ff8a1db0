/*
 * Fills a lazy list in three parts: an optional leading item, one keyed item for each entry of the
 * current page state, and a final item that shows the load state with the footer, spacing and
 * header.
 */
package app.refresh

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class RefreshListContent(
    private val content:(@Composable () -> Unit)?,
    private val items: State<PageListState<Any>>,
    private val itemContent: @Composable (Any, Int) -> Unit,
    private val footer: @Composable () -> Unit,
    private val spacing: Float,
    private val header: @Composable () -> Unit,
):(LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.apply {
            // With null content, no leading item is added and the page items come first.
            content?.let {
                this.item {
                    it.invoke()
                }
            }
            // Keys come from ItemKeyLambda.instance so items keep their identity across pages;
            // itemContent takes the item first and the index second, the reverse of itemsIndexed's
            // order.
            itemsIndexed(items = items.value.items, key = ItemKeyLambda.instance) { index, pages ->
                itemContent.invoke(pages, index)
            }
            // The trailing item gets the same state holder, so it follows the same page state as
            // the items above it.
            item(content = LoadStateItemLambda(items, footer, spacing, header))
        }
    }

}
