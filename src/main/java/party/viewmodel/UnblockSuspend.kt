package party.viewmodel

class UnblockSuspend(private val userModel: PartyUserModel, private val userId: String) {
    /**
     * Returns whatever the service's unblockUser call returns for userId.
     */
    suspend operator fun invoke() = userModel.service.unblockUser(userId)
}
