package app.notice

import com.sylabex.party.entity.ActivityDetailInfo
import party.activitynotice.ActivityNoticeViewModel

/** Puts a loaded activity detail into the view model's activityDetail. */
class LoadActivityDetailError(private val viewModel: ActivityNoticeViewModel) : (ActivityDetailInfo) -> Unit {
    override fun invoke(detail: ActivityDetailInfo) {
        viewModel.activityDetail.setValue(detail)
    }
}
