package party.activitynotice

/**
 * partyId is fixed at construction, so each party needs a new instance.
 */
public class HistoryActivitiesCoroutine(
    private val viewModel: ActivityNoticeViewModel,
    private val partyId: String
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return viewModel.service.getHistoryActivities(partyId)
    }
}
