package app.party.envelope

/**
 * Shared no-op for any parameter that requires a () -> Unit.
 */
object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
