/*
 * Wraps a plain composable as a lazy item body and ignores the LazyItemScope receiver.
 */
package app.refresh

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun ItemContentLambda(
    content: @Composable () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    content.invoke()
}
