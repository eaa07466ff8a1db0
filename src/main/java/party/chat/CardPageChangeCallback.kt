/*
 * Wraps a no-argument callback as a one-argument function, ignoring whatever value it receives.
 */
package party.chat

class CardPageChangeCallback(private val callback: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }
}
