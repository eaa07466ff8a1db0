package home.viewmodel

class AutoTextMatchRequest(private val viewModel: MainHomeModel) {
    /**
     * Matching is always started with the mode string "instant".
     */
    suspend fun run(): Any = viewModel.matchService.startMatch("instant")
}
