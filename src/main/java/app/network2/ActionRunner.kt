/*
 * Wraps an optional action as a one-argument function that ignores its argument.
 */
package app.network2

class ActionRunner(
    val action: (() -> Unit)?,
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        action?.invoke()
    }
}
