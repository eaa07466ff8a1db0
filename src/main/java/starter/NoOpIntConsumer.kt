/*
 * Default TabItem click handler that accepts a tab index and ignores it.
 */
package starter

internal object NoOpIntConsumer : Function1<Int, Unit> {
    override fun invoke(index: Int) {
    }
}
