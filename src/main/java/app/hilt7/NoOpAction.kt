/*
 * A singleton no-argument callback that does nothing, for any place that needs a () -> Unit.
 */
package app.hilt7

object NoOpAction : (() -> Unit) {
    override fun invoke() {

    }
}
