package app.notice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityDetailInfo
import party.activitynotice.ActivityNoticeViewModel

/** Fetches one activity's detail by its id for the activity-notice detail dialog. */
class LoadActivityDetail(
    private val viewModel: ActivityNoticeViewModel,
    private val activityId: String,
) : suspend () -> IResult<ActivityDetailInfo> {
    constructor(viewModel: ActivityNoticeViewModel, activityId: String, continuation: Any?) : this(viewModel, activityId)

    override suspend fun invoke(): IResult<ActivityDetailInfo> = viewModel.service.getActivityInfoById(activityId)
}
