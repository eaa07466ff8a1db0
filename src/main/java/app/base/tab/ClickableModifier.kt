package app.base.tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Click handling without any visual indication
fun Modifier.clickable(onClick: () -> Unit): Modifier = composed {
    // remember keeps one source across recompositions; composed gives each use its own.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    clickable(interactionSource = interactionSource, indication = null) { onClick() }
}

/** The same click without indication, under the name the party panels call. */
fun Modifier.onClick(onClick: () -> Unit): Modifier = clickable(onClick)
