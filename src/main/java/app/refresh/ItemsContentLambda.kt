/*
 * Turns an index-based lazy item body into a call that gets the item from items plus its index,
 * and ignores the scope receiver.
 */
package app.refresh

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun ItemsContentLambda(
    items: List<Any?>,
    itemContent: @Composable (Any?, Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    itemContent.invoke(items[index], index)
}
