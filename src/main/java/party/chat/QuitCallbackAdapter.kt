/*
 * Wraps a no-argument quit callback as a one-argument function, ignoring the received value.
 */
package party.chat

class QuitCallbackAdapter(private val callback: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }
}
