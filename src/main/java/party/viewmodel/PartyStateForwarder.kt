/*
 * Each invocation stores its argument in the model's reportResult LiveData.
 */
package party.viewmodel

class PartyStateForwarder(val model: PartyUserDetailModel): Function1<Any, Unit> {

    override fun invoke(it: Any) {
         model.reportResult.setValue(it)
    }


}
