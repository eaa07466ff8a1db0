package app.match.viewmodel

class GetUserInfoSuspend(
    private val viewModel: MatchUserModel,
    private val userId: String
) {
    /**
     * Fetches banner activities for userId through the view model's party service.
     */
    suspend operator fun invoke() = viewModel.service.getBannerActivities(userId)
}
