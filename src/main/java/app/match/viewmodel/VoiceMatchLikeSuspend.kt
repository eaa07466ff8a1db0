/*
 * Like request for the voice match screen: same two-key body as MatchLikeSuspend, sent through
 * VoiceMatchModel's service and returned as Any?.
 */
package app.match.viewmodel

class VoiceMatchLikeSuspend(
    private val viewModel: VoiceMatchModel,
    private val recordId: String,
    private val otherUserId: String
) {
    /**
     * The continuation argument is ignored; this builds the same object.
     */
    constructor(viewModel: VoiceMatchModel, recordId: String, otherUserId: String, continuation: Any?) : this(viewModel, recordId, otherUserId)

    suspend operator fun invoke(): Any? {
        val service = viewModel.service
        val map = mapOf(
            "record_id" to recordId,
            "other_user_virtual_id" to otherUserId
        )
        return service.matchLike(map)
    }
}
