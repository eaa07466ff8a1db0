/*
 * Single shared callback that accepts any value and does nothing with it.
 */
package app.recharge

internal object NoOpCallback : (Any) -> Unit {

    override fun invoke(it: Any) {
        // no-op
    }
}
