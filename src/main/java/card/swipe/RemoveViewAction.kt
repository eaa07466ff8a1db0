/*
 * Callback that detaches the given ComposeView from its parent ViewGroup when invoked.
 */
package card.swipe

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class RemoveViewAction(private val parent: ViewGroup, private val view: ComposeView) :
    () -> Unit {
    override fun invoke() {
        parent.removeView(view)
    }

}
