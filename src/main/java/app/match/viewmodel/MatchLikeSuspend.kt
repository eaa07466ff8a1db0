/*
 * Sends a like for a match record to the other user through MatchUserModel's match service and
 * returns the raw IResult.
 */
package app.match.viewmodel

import com.sylabex.ofo.network.IResult

class MatchLikeSuspend(
    private val viewModel: MatchUserModel,
    private val recordId: String,
    private val otherUserId: String
) : suspend () -> IResult<Any?> {
    /**
     * The continuation argument is ignored; this builds the same object as the primary
     * constructor.
     */
    constructor(viewModel: MatchUserModel, recordId: String, otherUserId: String, continuation: Any?) : this(viewModel, recordId, otherUserId)

    override suspend operator fun invoke(): IResult<Any?> {
        val map = mapOf(
            "record_id" to recordId,
            "other_user_virtual_id" to otherUserId
        )
        return viewModel.matchService.matchLike(map)
    }
}
