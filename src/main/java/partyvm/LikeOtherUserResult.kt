package partyvm

import party.viewmodel.PartyUserModel

/**
 * The like request's success: the reply is posted unchanged to the model's result.
 */
class LikeOtherUserResult(private val model: PartyUserModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        model.result.value = result
    }
}
