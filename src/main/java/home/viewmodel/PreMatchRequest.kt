package home.viewmodel

class PreMatchRequest(
    private val viewModel: MainHomeModel,
    private val recordId: String,
    private val requestId: String,
) {
    /**
     * Both ids are sent in one map, under record_id and request_id.
     */
    suspend fun run(): Any = viewModel.matchService.performMatch(mapOf("record_id" to recordId, "request_id" to requestId))
}
