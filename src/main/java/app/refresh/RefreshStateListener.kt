/*
 * Action that asks for loading with true only when the current page state reports a next page;
 * otherwise it does nothing.
 */
package app.refresh

import androidx.compose.runtime.State

class RefreshStateListener (
    private val refreshState: State<PageListState<Any>>,
    private val onRefreshing: (Boolean) -> Unit,
    ):() -> Unit{
        override fun invoke() {
            // The state is read at each call, so the check always uses the latest hasNext value.
            if (refreshState.value.hasNext) {
                onRefreshing(true)
            }
        }
        }
