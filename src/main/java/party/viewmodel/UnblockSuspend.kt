package party.viewmodel

/**
 * Suspending call that asks the user model's service to unblock the held user id and returns the
 * service's result.
 */
class UnblockSuspend(private val userModel: PartyUserModel, private val userId: String) : suspend () -> Any? {
    constructor(userModel: PartyUserModel, userId: String, continuation: Any?) : this(userModel, userId)

    override suspend operator fun invoke(): com.sylabex.ofo.network.IResult<Any> = userModel.service.unblockUser(userId)
}
