package app.login.register

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts showRegionQuestion with the original content and flags on recomposition.
class ComposeContentWrapper(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val content: (String) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The stored flags are reused with the lowest bit
        // forced on.
        showRegionQuestion(content, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
