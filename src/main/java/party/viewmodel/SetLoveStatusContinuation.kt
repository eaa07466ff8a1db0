/*
 * Packages a love-status update as a suspend lambda; StatusListViewModel is an alias for
 * LoveStatusViewModel, whose service receives the params map.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import party.viewmodel.LoveStatusViewModel as StatusListViewModel

class SetLoveStatusContinuation(
    private val viewModel: StatusListViewModel,
    private val params: Map<String, String>,
) : suspend () -> IResult<Any> {
    constructor(viewModel: StatusListViewModel, params: Map<String, String>, continuation: Any?) : this(viewModel, params)

    override suspend operator fun invoke() = viewModel.service.setLoveStatus(params)
}
