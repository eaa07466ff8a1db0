/*
 * Ignores its argument; serves where a request's success needs no action.
 */
package party.chat.handler

internal object NoOpCallback : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
