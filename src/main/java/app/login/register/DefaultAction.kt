/*
 * Shared callback that does nothing, used as a default click handler.
 */
package app.login.register

/**
 * Being a singleton, every default use points to this same instance.
 */
object DefaultAction : () -> Unit {
    override fun invoke() = Unit
}
