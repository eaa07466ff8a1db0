package party.viewmodel

class GetUserInfoContinuation(
    private val viewModel: PartyUserDetailModel,
    private val userId: String,
    private val source: String,
) {
    /**
     * userId and source are forwarded unchanged, with source passed by name.
     */
    suspend operator fun invoke() = viewModel.service.getUserInfo(userId, source = source)
}
