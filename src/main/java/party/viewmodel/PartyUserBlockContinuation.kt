package party.viewmodel

class PartyUserBlockContinuation(
    val viewModel: PartyUserModel,
    val uid: String,
    val params: Map<String, String>
) : suspend () -> Any? {
    /**
     * Blocks uid and sends params with the request.
     */
    override suspend fun invoke(): Any? = viewModel.service.blockUser(uid, params)
}
