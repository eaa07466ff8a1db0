/*
 * Suspend block that, once launched, calls the given callback with false, without using the scope.
 */
package app.refresh

import kotlinx.coroutines.CoroutineScope

class RefreshDoneCoroutine(
    private val onRefreshDone: (Boolean) -> Unit
):suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        onRefreshDone(false)
    }

}
