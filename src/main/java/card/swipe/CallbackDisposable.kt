/*
 * Effect result that runs the stored callback when the effect disposes.
 */
package card.swipe

import androidx.compose.runtime.DisposableEffectResult

class CallbackDisposable(private val callback: () -> Unit) : DisposableEffectResult {
    override fun dispose() {
        callback.invoke()
    }
}
