/*
 * When invoked, this callback only clears the adapter's firstGuide flag.
 */
package ui.request

class ResetFlagLambda(private val adapter: CardStackAdapter) : () -> Unit {
    override fun invoke() {
        adapter.firstGuide = false
    }
}
