/*
 * Wraps a no-argument callback as a function that ignores its argument.
 */
package party.viewmodel

internal class ClickCallbackAdapter(
    private val callback: () -> Unit,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        callback()
    }
}
