/*
 * Callback that sets the user model's loading to true, whatever value arrives.
 */
package party.viewmodel

class TrueObserver(private val model: PartyUserModel) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        model.loading.setValue(true)
    }
}
