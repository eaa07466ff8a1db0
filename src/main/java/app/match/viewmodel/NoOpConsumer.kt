/*
 * Result callback that discards its value; instance is a shared copy for callers needing none.
 */
package app.match.viewmodel

class NoOpConsumer : (Any) -> Unit {
    override fun invoke(it: Any) {
    }

    companion object {
        val instance = NoOpConsumer()
    }
}
