/*
 * Suspendable request block that fetches the past activities of one party through the view model's
 * service and returns the IResult as is.
 */
package party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityNoticeInfo

public class HistoryActivitiesCoroutine(
    private val viewModel: ActivityNoticeViewModel,
    private val partyId: String
) : suspend () -> IResult<List<ActivityNoticeInfo>> {
    override suspend fun invoke(): IResult<List<ActivityNoticeInfo>> {
        return viewModel.service.getHistoryActivities(partyId)
    }
}
