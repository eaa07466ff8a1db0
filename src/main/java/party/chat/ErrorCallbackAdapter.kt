package party.chat

/**
 * Runs callback whatever the answer, like ResultCallbackAdapter, for callbacks written in Java.
 */
class ErrorCallbackAdapter(private val callback: Function0<*>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }
}
