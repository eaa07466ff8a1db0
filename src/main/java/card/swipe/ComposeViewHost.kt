/*
 * Composable entry point that shows the swipe guide. It passes visible as the isGirl argument and
 * removes view from parent on dismiss.
 */
package card.swipe

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class ComposeViewHost(
    private val visible: Boolean,
    private val parent: ViewGroup,
    private val view: ComposeView
) {

    @Composable
    operator fun invoke() {
        CardSwipeGuide.showSwipeGuide(visible, RemoveViewAction(parent, view))
    }

}
