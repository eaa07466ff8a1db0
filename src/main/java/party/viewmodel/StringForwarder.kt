package party.viewmodel

/**
 * Callback that ignores its result and publishes the held user id to message.
 */
class StringForwarder(private val userModel: PartyUserModel, private val userId: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        userModel.message.setValue(userId)
    }
}
