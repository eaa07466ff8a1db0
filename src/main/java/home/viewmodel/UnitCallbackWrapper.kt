/*
 * Adapts an optional no-argument callback to accept one argument and ignore it.
 */
package home.viewmodel

class UnitCallbackWrapper(private val callback: (() -> Unit)?) : (Any) -> Unit {
    override fun invoke(it: Any) {
        callback?.invoke()
    }
}
