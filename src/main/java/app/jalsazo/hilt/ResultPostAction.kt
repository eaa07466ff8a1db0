/*
 * Success callback that posts any result into the model's resultLive.
 */
package app.jalsazo.hilt

class ResultPostAction(private val model: PartyJalsaZoModel) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        model.resultLive.setValue(result)
    }
}
