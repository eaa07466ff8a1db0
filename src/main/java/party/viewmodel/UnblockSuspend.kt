package party.viewmodel

class UnblockSuspend(private val userModel: PartyUserModel, private val userId: String) {
    constructor(userModel: PartyUserModel, userId: String, continuation: Any?) : this(userModel, userId)

    /**
     * Returns whatever the service's unblockUser call returns for userId.
     */
    suspend operator fun invoke() = userModel.service.unblockUser(userId)
}
