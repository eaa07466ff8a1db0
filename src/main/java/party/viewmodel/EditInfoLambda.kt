/*
 * Suspending task that sends the given fields to the service's virtual-info update and returns its
 * result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class EditInfoLambda(
    private val viewModel: PartyHomeModel,
    private val params: Map<String, Any>
) : suspend () -> IResult<Any> {
    /**
     * The extra third argument is ignored and the same task is built.
     */
    constructor(viewModel: PartyHomeModel, params: Map<String, Any>, continuation: Any?) : this(viewModel, params)

    override suspend operator fun invoke() = viewModel.service.updateVirtualInfo(params)
}
