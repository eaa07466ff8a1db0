/*
 * Resets a shared Boolean state to false when its Compose disposable effect leaves composition.
 */
package starter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class PopupStateDisposable(
    private val state: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        state.value = false
    }
}
