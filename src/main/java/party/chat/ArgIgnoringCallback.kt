/*
 * Lets a no-argument callback stand in for a function taking non-null Any; the argument is
 * dropped.
 */
package party.chat

class ArgIgnoringCallback(private val callback: () -> Unit) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        callback()
    }
}
