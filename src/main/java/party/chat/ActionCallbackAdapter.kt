/*
 * Lets a no-argument callback serve as a one-argument function, discarding the nullable argument.
 */
package party.chat

class ActionCallbackAdapter(
    private val callback: () -> Unit
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }
}
