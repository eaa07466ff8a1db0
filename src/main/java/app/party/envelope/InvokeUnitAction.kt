/*
 * Wraps a lambda as a function object that calls it on each invoke.
 */
package app.party.envelope

class InvokeUnitAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
