/*
 * Callback that stores each received value as the detail model's followResult.
 */
package party.viewmodel

class ValueObserver(private val model: PartyUserDetailModel) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        model.followResult.setValue(p1)
    }
}
