package app.match.viewmodel

class GetUserInfoSuspend(
    private val viewModel: MatchUserModel,
    private val userId: String
) {
    /**
     * Fetches userId's virtual profile through the view model's party service.
     */
    suspend operator fun invoke() = viewModel.service.getUserInfo(userId)
}
