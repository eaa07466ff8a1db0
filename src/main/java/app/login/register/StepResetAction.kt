/*
 * Sets the shared step state to 1 each time it is invoked.
 */
package app.login.register

import androidx.compose.runtime.MutableState

internal class StepResetAction(private val stepState: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        stepState.value = 1
    }
}
