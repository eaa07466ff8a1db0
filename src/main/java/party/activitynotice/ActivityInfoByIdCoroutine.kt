/*
 * Captures an activity id and defers the API's getActivityInfoById lookup into a parameterless
 * suspend function; the request is sent only when invoked.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityDetailInfo

internal class ActivityInfoByIdCoroutine(
    private val viewModel: PartyActivityNoticeViewModel,
    private val activityId: String
) : suspend () -> IResult<ActivityDetailInfo> {
    override suspend fun invoke(): IResult<ActivityDetailInfo> = viewModel.api.getActivityInfoById(activityId)
}
