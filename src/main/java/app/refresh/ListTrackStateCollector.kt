/*
 * Suspends while collecting the list's visible items, reporting the index of each item whose key
 * string is not yet in trackedKeys while the lifecycle is RESUMED. Reported keys are appended to
 * that shared list, so a key is not reported again while it stays there.
 */
package app.refresh

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * 列表监听
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
suspend fun ListTrackStateCollector(
    listState: LazyListState,
    trackedKeys: MutableList<String>,
    lifecycleOwner: LifecycleOwner,
    onIndexChanged: (Int) -> Unit,
) {
    // snapshotFlow does not complete on its own, so this call returns only when its coroutine is
    // cancelled.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo }
        .flatMapConcat { items ->
            flow {
                items.forEach { itemInfo ->
                    val key = itemInfo.key.toString()
                    // Items seen while not RESUMED are skipped without being recorded, so a later
                    // emission after resuming can still report them.
                    if (!trackedKeys.contains(key) && lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        trackedKeys.add(key)
                        emit(itemInfo.index)
                    }
                }
            }
        }
        .collect { index ->
            onIndexChanged.invoke(index)
        }
}
