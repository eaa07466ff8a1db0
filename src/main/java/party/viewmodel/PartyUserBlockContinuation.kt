/*
 * Suspend lambda that asks the user model's service to block the given uid with extra parameters,
 * returning a BlockInfo result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.BlockInfo

class PartyUserBlockContinuation(
    val viewModel: PartyUserModel,
    val uid: String,
    val params: Map<String, String>
) : suspend () -> IResult<BlockInfo> {
    /**
     * The continuation argument is ignored.
     */
    constructor(viewModel: PartyUserModel, uid: String, params: Map<String, String>, continuation: Any?) : this(viewModel, uid, params)

    override suspend fun invoke(): IResult<BlockInfo> = viewModel.service.blockUser(uid, params)
}
