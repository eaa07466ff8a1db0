/*
 * Serves as a DisposableEffect body: it builds a LifecycleEventHandler from the list state,
 * tracked keys and callback, adds it to the owner's lifecycle, and removes that same observer when
 * the effect is disposed.
 */
package app.refresh

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LifecycleOwner
import ui.view.LifecycleEventHandler

/**
 * 监听tracker
 */
class ListTrackDisposableEffect(
    val lifecycleOwner: LifecycleOwner,
    val listState: LazyListState,
    val trackedKeys: MutableList<String>,
    val onIndexChanged: (Int) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventHandler(
            listState, trackedKeys, onIndexChanged, 1
        )

        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                // Removing the instance captured above keeps the handler from staying attached
                // after the effect leaves composition.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
