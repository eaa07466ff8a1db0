/*
 * Implements a string callback that discards its argument without acting.
 */
package app.login.register

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // do nothing
    }
}
