/*
 * Suspend callable that fetches the current state of one user through the view model's service.
 */
package app.hilt.base

import com.sylabex.ofo.network.IResult
import com.sylabex.party.findmyone.NowStateInfo

class GetNowStateBlock(
    private val model: FindMyOneViewModel,
    private val userId: String
) {
    suspend operator fun invoke(): IResult<NowStateInfo> {
        return model.service.getNowState(userId)
    }
}
