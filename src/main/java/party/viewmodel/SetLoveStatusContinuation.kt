package party.viewmodel

import com.sylabex.party.viewmodels.StatusListViewModel

class SetLoveStatusContinuation(
    private val viewModel: StatusListViewModel,
    private val params: Map<String, String>,
) {
    constructor(viewModel: StatusListViewModel, params: Map<String, String>, continuation: Any?) : this(viewModel, params)

    /**
     * The params map is passed straight through, with no checks here.
     */
    suspend operator fun invoke() = viewModel.service.setLoveStatus(params)
}
