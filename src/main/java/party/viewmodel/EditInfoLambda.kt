package party.viewmodel

class EditInfoLambda(
    private val viewModel: PartyHomeModel,
    private val params: Map<String, Any>
) {
    constructor(viewModel: PartyHomeModel, params: Map<String, Any>, continuation: Any?) : this(viewModel, params)

    /**
     * Sends params unchanged, so the caller decides the keys and value types.
     */
    suspend operator fun invoke() = viewModel.service.updateVirtualInfo(params)
}
