/*
 * Asks the controller to shrink the selection for the change's pointer, and calls a() on the
 * change only when that returns true.
 */
package app.handlers

import kotlin.Unit
import y1.y_2

class TouchSelectionLambda(
        @JvmField val handler: SelectionController,
        @JvmField val pointerHandler: Handlers
) : (y_2) -> Unit {

    override fun invoke(change: y_2) {
        val pointerId = change.c
        val result = handler.shrinkSelection(pointerId, pointerHandler)
        if (result) {
            change.a()
        }
    }
}
