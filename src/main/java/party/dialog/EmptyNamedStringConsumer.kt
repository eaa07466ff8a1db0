/*
 * Function object that accepts a string and does nothing with it.
 */
package party.dialog

object EmptyNamedStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {
        // no-op
    }
}
