/*
 * Zero-argument action that starts a coroutine in the given scope; the coroutine reports false to
 * the refreshing callback through RefreshDoneCoroutine.
 */
package app.refresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshLauncher (
    private val scope: CoroutineScope,
    private val onRefreshing: (Boolean) -> Unit,
    ):  () -> Unit {
    override fun invoke() {
        // launch returns at once, so the callback runs later in the scope's context.
        scope.launch(block = RefreshDoneCoroutine(onRefreshing))
    }

}
