/*
 * Reports a language from the step value: 0 gives "PH", any positive value "EN", and a negative
 * value reports nothing.
 */
package app.login.register

import androidx.compose.runtime.MutableState

internal class LanguageChangeAction(
    private val stepState: MutableState<Int>,
    private val onLanguageChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (stepState.value >= 0) {
            onLanguageChanged(if (stepState.value == 0) "PH" else "EN")
        }
    }
}
