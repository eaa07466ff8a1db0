/*
 * Runs the stored element's callback when invoked; the element must be a CallbackElement, or the
 * cast throws ClassCastException.
 */
package app.layout

import callback.CallbackElement
import app.text2.Modifier

class CallbackInvoker(private val target: Modifier.Element, node: BaseMatchFragment) : Function0<Unit> {
    override fun invoke() {
        (target as CallbackElement).runCallback()
    }
}
