/*
 * Shared callback that accepts a Unit result and does nothing.
 */
package app.avatar

object NoOpUnitHandler : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
