/*
 * This exception handler drops every exception it receives without acting on it.
 */
package ui.request

class IgnoreExceptionLambda : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // ignore
    }
}
