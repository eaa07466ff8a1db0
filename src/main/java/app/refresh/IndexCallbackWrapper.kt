/*
 * Function object that forwards an index to an optional callback; with a null callback, it does
 * nothing.
 */
package app.refresh

class IndexCallbackWrapper  constructor(
    private val onIndex: ((Int) -> Unit)?,
):(Int) -> Unit {
    override fun invoke(p1: Int) {
        onIndex?.invoke(p1)
    }
}
