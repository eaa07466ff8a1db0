package party.viewmodel

class EditInfoLambda(
    private val viewModel: PartyHomeModel,
    private val params: Map<String, Any>
) {
    /**
     * Sends params unchanged, so the caller decides the keys and value types.
     */
    suspend operator fun invoke() = viewModel.service.updateVirtualInfo(params)
}
