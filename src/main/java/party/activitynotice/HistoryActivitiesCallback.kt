/*
 * Success callback that stores a received activity list in historyList; setValue must run on the
 * main thread.
 */
package party.activitynotice

import com.sylabex.party.entity.ActivityNoticeInfo

public class HistoryActivitiesCallback(
    private val viewModel: ActivityNoticeViewModel
) : Function1<List<ActivityNoticeInfo>, Unit> {
    override fun invoke(list: List<ActivityNoticeInfo>) {
        viewModel.historyList.setValue(list)
    }
}
