package party.viewmodel

class PartyUserBlockContinuation(
    val viewModel: PartyUserModel,
    val uid: String,
    val params: Map<String, String>
) : suspend () -> Any? {
    constructor(viewModel: PartyUserModel, uid: String, params: Map<String, String>, continuation: Any?) : this(viewModel, uid, params)

    /**
     * Blocks uid and sends params with the request.
     */
    override suspend fun invoke(): Any? = viewModel.service.blockUser(uid, params)
}
