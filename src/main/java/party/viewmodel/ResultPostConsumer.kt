/*
 * Writes any result it receives into the user detail model's inviteResult holder through setValue.
 */
package party.viewmodel

class ResultPostConsumer(partyUserDetailModel: PartyUserDetailModel) : Function1<Any, Unit> {
    @Suppress("warnings")
    private val `$model`: PartyUserDetailModel = partyUserDetailModel
    override operator fun invoke(obj: Any) {
        `$model`.inviteResult.setValue(obj)
    }
}
