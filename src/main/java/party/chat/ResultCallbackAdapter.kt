/*
 * Wraps a no-argument callback as a one-argument function, dropping any result passed in.
 */
package party.chat

class ResultCallbackAdapter(private val callback: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }
}
