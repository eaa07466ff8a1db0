/*
 * Wraps a no-argument callback as a one-argument function, discarding the nullable argument it
 * gets.
 */
package party.chat

class MicCallbackAdapter(private val callback: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }
}
