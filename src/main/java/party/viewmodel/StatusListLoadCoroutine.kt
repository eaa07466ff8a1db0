/*
 * Loads love status info through the view model's service as a suspend function that returns the
 * result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.LoveStatusInfo

class StatusListLoadCoroutine(val statusListModel: LoveStatusViewModel) : suspend () -> IResult<LoveStatusInfo> {
    override suspend fun invoke(): IResult<LoveStatusInfo> =
        statusListModel.service.getLoveStatus()
}
