/*
 * Builds the footer item of a paged lazy list from the current page state, showing an empty slot,
 * a spinner or a trailing loading slot. Reading loadState.value inside the composable makes the
 * footer recompose when the page state changes.
 */
package app.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LoadStateItemLambda(
    loadState: State<PageListState<Any>>,
    loadingContent: @Composable (() -> Unit)?,
    loadingHeight: Float,
    emptyContent: @Composable (() -> Unit)?
): @Composable LazyItemScope.() -> Unit = {
    val pageState = loadState.value
    when {
        // The empty slot is chosen only when there are no items and loadingState is 0;
        // fillParentMaxWidth makes it as wide as the lazy list.
        pageState.items.isEmpty() && pageState.loadingState == 0 -> {
            Box(Modifier.fillParentMaxWidth()) { emptyContent?.invoke() }
        }
        // A loadingState of 2 shows a 25dp spinner with a 3dp stroke, centred across the full
        // width.
        pageState.loadingState == 2 -> {
            Box(Modifier.fillMaxWidth()) {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center).size(25.dp),
                    n1.x_2.c,
                    3.dp,
                    n1.x_2.d
                )
            }
        }
        else -> {
            // For any other state, a given loadingContent runs; without one, a Spacer of
            // loadingHeight dp keeps that space instead.
            loadingContent?.invoke() ?: Spacer(Modifier.height(loadingHeight.dp))
        }
    }
}
