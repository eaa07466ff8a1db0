/*
 * A zero-argument action whose invoke does nothing and returns Unit.
 */
package party.activitynotice

internal object EmptyUnitAction : Function0<Unit> {
    override fun invoke() {}
}
