package app.match.viewmodel

class MatchLikeSuspend(
    private val viewModel: MatchUserModel,
    private val recordId: String,
    private val otherUserId: String
) {
    constructor(viewModel: MatchUserModel, recordId: String, otherUserId: String, continuation: Any?) : this(viewModel, recordId, otherUserId)

    suspend operator fun invoke(): Any? {
        // Keys are sent unchanged to matchLike, so renaming one changes the request.
        val map = mapOf(
            "record_id" to recordId,
            "other_user_virtual_id" to otherUserId
        )
        return viewModel.matchService.matchLike(map)
    }
}
